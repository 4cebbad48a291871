/*
 * Lists the waybills whose amounts can be withdrawn and lets the user pick some and submit them.
 * Pages are requested from WithdrawPresenter by number. The presenter answers through addNewData
 * with type 1 for a page of waybills and bank details, or type 2 for a finished withdrawal, which
 * opens WithdrawSuccessActivity. Each tap, the select-all button and each arriving page call
 * Calculation, which rebuilds the selected total and the comma-joined id string that the withdraw
 * button sends. onResume reloads from page 1.
 */
package com.obrilor.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrilor.driver.R;
import com.obrilor.driver.base.BaseActivity;
import com.obrilor.driver.bean.WithdrawBankBean;
import com.obrilor.driver.bean.WithdrawResultBean;
import com.obrilor.driver.presenter.activity.WithdrawPresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.ui.adapter.WhithDrawAdapter;
import com.obrilor.driver.utils.ToastUtil;
import com.obrilor.driver.view.MyLoadMoreView;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WithdrawActivity extends BaseActivity<WithdrawPresenter> implements ArrayObjectView,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.nav_left_text)
    ImageButton navLeftText;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.nav_right_text_button)
    TextView navRightTextButton;
    @BindView(R.id.nav_right_imge_button)
    ImageView navRightImgeButton;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_show_all_money)
    TextView tvShowAllMoney;
    @BindView(R.id.iv_bank_logo)
    ImageView ivBankLogo;
    @BindView(R.id.tv_bank_and_card)
    TextView tvBankAndCard;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.tv_current_money)
    TextView tvCurrentMoney;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_get_it)
    TextView tvGetIt;
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    private WhithDrawAdapter whithDrawAdapter;
    private List<WithdrawBankBean.PageInfoBean.ListBean> listBeans;
    /**
     * Next page number to request; onRefresh resets it to 1 and every type 1 response increments
     * it.
     */
    private int page = 1;
    /**
     * Comma-separated ids of the selected waybills, rebuilt by Calculation.
     */
    private String waybillIds = "";
    /**
     * Sum of the selected withdrawal amounts, rounded to two decimals by Calculation.
     */
    private Double somewaybillmoney = 0.0;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitleContent("余额提现");
        RxView.clicks(tvGetIt).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Submitting is refused when nothing is selected, or when the selected amounts add
                // up to zero.
                if (TextUtils.isEmpty(waybillIds) || somewaybillmoney == 0) {
                    ToastUtil.showLongToast("至少选择一个运单才能进行提现");
                } else {
                    presenter.withdrawal(WithdrawActivity.this, somewaybillmoney, waybillIds);
                }


            }
        });
        RxView.clicks(tvAllMoney).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Select-all marks every loaded row, but only rows of pages already fetched.
                for (WithdrawBankBean.PageInfoBean.ListBean listBean : listBeans) {
                    listBean.setSelect(1);
                }
                whithDrawAdapter.notifyDataSetChanged();
                Calculation();
            }
        });
        listBeans = new ArrayList<>();
        swipeRefreshWidget.setOnRefreshListener(this);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        whithDrawAdapter = new WhithDrawAdapter(WithdrawActivity.this, listBeans);
        whithDrawAdapter.bindToRecyclerView(recycleView);
        recycleView.swapAdapter(whithDrawAdapter, true);
        //请求加载更多
        whithDrawAdapter.setOnLoadMoreListener(this, recycleView);
        whithDrawAdapter.setLoadMoreView(new MyLoadMoreView());
        whithDrawAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the row between selected (1) and unselected (0), then redraws only that
                // row.
                listBeans.get(position).setSelect(listBeans.get(position).getSelect() == 1 ? 0 : 1);
                whithDrawAdapter.notifyItemChanged(position);
                Calculation();
            }
        });
    }

    /**
     * 计算所选订单
     */
    private void Calculation() {
        // The totals are recomputed from scratch on each call, so rows that were removed or
        // deselected drop out.
        somewaybillmoney = 0.0;
        waybillIds = "";
        for (WithdrawBankBean.PageInfoBean.ListBean listBean : listBeans) {
            // Rows with an empty amount are skipped even when selected, so their ids are not
            // submitted.
            if (!TextUtils.isEmpty(listBean.getWithdrawalAmount()) && listBean.getSelect() == 1) {
                somewaybillmoney += Double.parseDouble(listBean.getWithdrawalAmount());
                if (TextUtils.isEmpty(waybillIds)) {
                    // The first id goes in without a separator. For example, ids 7 then 9 give
                    // "7,9".
                    waybillIds += listBean.getWaybillId();
                } else {
                    waybillIds += "," + listBean.getWaybillId();
                }
            }
        }
        // Rounds to cents. For example, 3.333 + 1.111 = 4.444, times 100 = 444.4, rounded to 444,
        // divided by 100 = 4.44.
        somewaybillmoney = (double) Math.round(somewaybillmoney * 100) / 100;
        tvCurrentMoney.setText(somewaybillmoney + "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen returns, for example after coming back from the
        // success screen.
        onRefresh();
    }

    @Override
    public WithdrawPresenter createPresenter() {
        return new WithdrawPresenter();
    }

    @Override
    public void addNewData(List list, int page, Object object, int type) {
        switch (type) {
            case 1://获取列表
                WithdrawBankBean bankBean = (WithdrawBankBean) object;
                Glide.with(this).load(bankBean.getLogo()).into(ivBankLogo);
                tvBankAndCard.setText(bankBean.getBank() + "(" + bankBean.getBankCardNum() + ")");
                tvShowAllMoney.setText("可提现余额￥" + bankBean.getTotalAmount());
                // This tests the page passed in by the presenter, not the field; a first page
                // replaces the list, which also drops earlier selections.
                if (page == 1)
                    listBeans.clear();
                listBeans.addAll(bankBean.getPageInfo().getList());
                // A full page of 20 means more rows may follow, so loading more stays enabled; a
                // shorter page ends paging.
                if (bankBean.getPageInfo().getList().size() == 20) {
                    whithDrawAdapter.loadMoreComplete();
                } else {
                    whithDrawAdapter.loadMoreEnd();
                }
                this.page++;
                whithDrawAdapter.notifyDataSetChanged();
                if (swipeRefreshWidget != null && swipeRefreshWidget.isRefreshing()) {
                    swipeRefreshWidget.setRefreshing(false);
                }
                // Recomputes so the total and ids match the list that was just merged.
                Calculation();
                break;
            case 2://提现

                WithdrawResultBean resultBean = (WithdrawResultBean) object;
                Intent intent = new Intent(this, WithdrawSuccessActivity.class);
                intent.putExtra("bean", resultBean);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A refresh is a load of page 1 through the same path as loading more.
        page = 1;
        onLoadMoreRequested();
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.withdrawalData(this, page);
    }


}

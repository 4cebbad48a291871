/*
 * Lists settlement entries in pages below a link to the detail of an evaluation, with
 * pull-to-refresh and load-more. The page field drives paging: onRefresh resets it to 1 and asks
 * the presenter for that page. Each answer in addNewData replaces or extends the settlementBeans
 * list and advances page, and the adapter's load-more callback requests the next page. Buttons on
 * each row open the complaint or evaluation screen for that row's waybill.
 */
package com.obrilor.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrilor.driver.R;
import com.obrilor.driver.base.BaseActivity;
import com.obrilor.driver.bean.SettlementBean;
import com.obrilor.driver.presenter.activity.EvaluationSuccessPresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.ui.adapter.SettlementAdapter;
import com.obrilor.driver.view.MyLoadMoreView;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class EvaluationSuccessActivity extends BaseActivity<EvaluationSuccessPresenter> implements ArrayObjectView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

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
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Next page to request; it is 1 after a refresh and rises by one for each answer handled.
     */
    private int page;
    private SettlementAdapter settlementAdapter;
    /**
     * The adapter's data list; addNewData changes it in place, and row clicks index into it by
     * position.
     */
    private List<SettlementBean.ListBean> settlementBeans;
    @BindView(R.id.tv_show_pingjia)
    TextView tvShowPingjia;

    private String waybillId;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_evaluation_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitleContent("评价成功");
        waybillId = getIntent().getStringExtra("waybillId");
        // Only the first tap per second passes, so the detail screen is not opened twice.
        RxView.clicks(tvShowPingjia).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(EvaluationSuccessActivity.this, EvaluationDetailActivity.class);
                intent.putExtra("waybillId",waybillId);
                startActivity(intent);
            }
        });
        swipeRefreshWidget.setOnRefreshListener(this);
        // Hidden until an answer brings at least one entry; addNewData toggles it.
        tvTitle.setVisibility(View.GONE);


        recycleView.setLayoutManager(new LinearLayoutManager(this));
        settlementBeans = new ArrayList<>();
        settlementAdapter = new SettlementAdapter(this, settlementBeans);
        recycleView.swapAdapter(settlementAdapter, true);
        // bindToRecyclerView has to come before setEmptyView(layoutId), which inflates the empty
        // view against the bound list.
        settlementAdapter.bindToRecyclerView(recycleView);
        settlementAdapter.setEmptyView(R.layout.layout_empty_pingjia);
        // The adapter calls onLoadMoreRequested when the list nears its end, unless loadMoreEnd
        // has been signalled.
        settlementAdapter.setOnLoadMoreListener(this, recycleView);
        settlementAdapter.setLoadMoreView(new MyLoadMoreView());
        settlementAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the two row buttons act; clicks on any other child view fall through to
                // default.
                switch (view.getId()) {
                    case R.id.tv_button1:
                        Intent intent = new Intent(EvaluationSuccessActivity.this, AddComplaintActivity.class);
                        intent.putExtra("waybillId", settlementBeans.get(position).getWaybillId());
                        startActivity(intent);
                        break;
                    case R.id.tv_button2:
                        Intent intent2 = new Intent(EvaluationSuccessActivity.this, AddEvaluationActivity.class);
                        intent2.putExtra("waybillId", settlementBeans.get(position).getWaybillId());
                        startActivity(intent2);
                        break;
                    default:
                        break;
                }
            }
        });
        // Starts the first load through the same path as a pull-to-refresh.
        onRefresh();
    }

    @Override
    public EvaluationSuccessPresenter createPresenter() {
        return new EvaluationSuccessPresenter();
    }

    @Override
    public void addNewData(List list, int currPage, Object object, int type) {
        if (type == 1) {
            // Page 1 replaces the list, and later pages append to it.
            if (currPage == 1) {
                settlementBeans.clear();
            }
            settlementBeans.addAll(list);
            // a full page of 20 means more items may follow
            if (list.size() == 20) {
                // With exactly 20 rows the adapter may ask for more; with fewer, for example 7,
                // loadMoreEnd stops further requests.
                settlementAdapter.loadMoreComplete();
            } else {
                settlementAdapter.loadMoreEnd();
            }
            settlementAdapter.notifyDataSetChanged();

            // Example: onRefresh sets page to 1 and requests page 1; its answer raises page to 2,
            // so the next load-more asks for page 2.
            page++;
            // The spinner is stopped only if a pull-to-refresh is showing it.
            if (swipeRefreshWidget != null && swipeRefreshWidget.isRefreshing())
                swipeRefreshWidget.setRefreshing(false);
            if(settlementBeans.size() == 0){
                tvTitle.setVisibility(View.GONE);
            }else{
                tvTitle.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onRefresh() {
        // Resetting to 1 asks for the first page again; the list itself is cleared only when
        // addNewData receives currPage 1.
        page = 1;
        onLoadMoreRequested();
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests whatever page currently holds; refresh and load-more both come through here.
        presenter.getSettlementList(this, page);
    }


}

/*
 * Shows one month of trade records in a paged list, with that month's profit and withdrawal totals
 * above it, and lets the user pick another month from a bottom dialog. The chosen month is held in
 * currentmonth, which the totals request, every page request and the dialog's confirm button all
 * share. onRefresh resets page to 1 and goes through onLoadMoreRequested, so a first load and a
 * later page use the same request. The presenter answers through addNewData: type 1 fills the
 * totals, and type 2 replaces or extends the list and moves page forward.
 */
package com.obrilor.driver.ui.activity;

import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.obrilor.driver.bean.TradeDetailsHeadBean;
import com.obrilor.driver.bean.TradeListBean;
import com.obrilor.driver.presenter.activity.DealDetailPresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.ui.adapter.DealListAdapter;
import com.obrilor.driver.view.EasyPickerView;
import com.obrilor.driver.view.MyLoadMoreView;
import com.obrilor.driver.view.PopDialog;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/*
* 交易明细页面
*/

public class DealListActivity extends BaseActivity<DealDetailPresenter> implements ArrayObjectView ,SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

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
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    private DealListAdapter dealListAdapter;
    /**
     * Same list instance the adapter was built with, so addNewData edits it in place and then
     * calls notifyDataSetChanged.
     */
    private List<TradeListBean.ListBean> listBeans;
    /**
     * Month in "yyyy-MM" form; empty until initView sets it to the current month.
     */
    private String currentmonth="";
    /**
     * Next page to request; onRefresh sets it to 1 and every type 2 result adds one.
     */
    private int page=1;
    @Override
    public void initView() {
        setTitleContent("交易明细");
        Date date = new Date();
        // "yyyy-MM" gives zero-padded months, and the picker's month format matches it.
        currentmonth = new SimpleDateFormat("yyyy-MM").format(date);
        tvTime.setText(currentmonth);
        yearList = new ArrayList<>();
        monthList = new ArrayList<>();
        split = currentmonth.split("-");
        int year = Integer.parseInt(split[0]);
        int month = Integer.parseInt(split[1]);
        // Years run newest first: the current year Y, then Y-1 down to Y-9, ten entries.
        for (int i = 0; i < 10; i++) {
            yearList.add(year+"");
            year--;
        }
        // The two loops start the months at the current one and wrap round; in March this gives
        // "3月" to "12月" and then "1月", "2月", so index 0 is the current month.
        for (int i = month; i<13;i++){
            monthList.add(i+"月");
        }
        for (int i = 1; i<month;i++){
            monthList.add(i+"月");
        }
        // Only the totals are asked for here; the list pages come from onRefresh, which onResume
        // calls.
        presenter.tradeDetailsHead(this, currentmonth);
        swipeRefreshWidget.setOnRefreshListener(this);
        listBeans = new ArrayList<>();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        dealListAdapter = new DealListAdapter(this, listBeans);
        recycleView.swapAdapter(dealListAdapter, true);
        // Binding the adapter and setting the load-more listener on this RecyclerView makes a
        // scroll to the end call onLoadMoreRequested.
        dealListAdapter.bindToRecyclerView(recycleView);
        dealListAdapter.setOnLoadMoreListener(this, recycleView);
        dealListAdapter.setLoadMoreView(new MyLoadMoreView());
        // throttleFirst passes the first click and drops further clicks for one second, so a
        // double tap opens only one dialog.
        RxView.clicks(tvTime).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                showChioceTime();
            }
        });
    }
    private ArrayList<String> yearList;
    private ArrayList<String> monthList;
    /**
     * Year and month parts of the month set in initView; it is assigned only there.
     */
    private String[] split;
    /**
     * year and month hold the picker's pending choice and reach currentmonth only when the user
     * confirms.
     */
    private String year;
    private String month;

    /**
     * Builds a bottom dialog with a year picker and a month picker that spans the screen width and
     * 30% of its height. For example, a 2000 px tall display gives a 600 px dialog.
     */
    private void showChioceTime() {
        String[] split = this.split;
        // Defaults, so confirming without scrolling either picker uses the month from split.
        year = split[0];
        month = split[1];
        View view = View.inflate(this, R.layout.pop_choice_deal_time,null);
        PopDialog timePop = new PopDialog.Builder(this).create(view);
        Window window = timePop.getWindow();
        Display dis = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = dis.getWidth();
        wl.height = (int) (dis.getHeight() * 0.30);
        wl.dimAmount = 0.35f;
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);
        timePop.setCanceledOnTouchOutside(true);
        TextView cancle = view.findViewById(R.id.tv_cancle);
        TextView sure = view.findViewById(R.id.tv_sure);
        EasyPickerView yearSelect = view.findViewById(R.id.year_select);
        EasyPickerView monthSelect = view.findViewById(R.id.month_select);
        RxView.clicks(cancle).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                timePop.dismiss();
            }
        });
        RxView.clicks(sure).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Confirm joins the choice as "yyyy-MM", reloads the totals and restarts the list
                // at page 1 through onRefresh.
                currentmonth = year+"-"+month;
                tvTime.setText(currentmonth);
                presenter.tradeDetailsHead(DealListActivity.this, currentmonth);
                onRefresh();
                timePop.dismiss();
            }
        });
        yearSelect.setDataList(yearList);
        yearSelect.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int distance) {

            }

            @Override
            public void onScrollFinished(int currentItem) {
                // currentItem indexes yearList in the order passed to setDataList.
                year = yearList.get(currentItem);
            }
        });
        monthSelect.setDataList(monthList);
        monthSelect.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int distance) {

            }

            @Override
            public void onScrollFinished(int currentItem) {
                month = monthList.get(currentItem);
                // Drops the trailing 月 character and keeps two digits as in the "yyyy-MM"
                // default, e.g. "3月" becomes "03".
                month = String.format("%02d", Integer.parseInt(month.substring(0,monthList.get(currentItem).length()-1)));
            }
        });
        timePop.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads the list from page 1.
        onRefresh();
    }

    @Override
    public DealDetailPresenter createPresenter() {
        return new DealDetailPresenter();
    }

    @Override
    public void addNewData(List list, int page, Object object, int type) {
        // type 1 is the month totals and type 2 is one page of trade records; other types are
        // ignored.
        switch (type){
            case 1:
                TradeDetailsHeadBean detailsHeadBean = (TradeDetailsHeadBean) object;
                tvIncome.setText("收益"+" ￥ "+detailsHeadBean.getAllProfit());
                tvWithdraw.setText("提现"+" ￥ "+detailsHeadBean.getAllWithdrawal());
                break;
            case 2:
                TradeListBean tradeListBean = (TradeListBean) object;
                // This tests the page argument of the result, not the field; a first page replaces
                // the list, and any later page is appended.
                if (page==1){
                    listBeans.clear();
                }
                listBeans.addAll(tradeListBean.getList());
                // A full page of 20 means more may follow; a shorter page, such as 7, calls
                // loadMoreEnd so no further pages are requested.
                if (tradeListBean.getList().size() == 20) {
                    dealListAdapter.loadMoreComplete();
                } else {

                    dealListAdapter.loadMoreEnd();
                }
                // After page 1 arrives the field becomes 2, so the next load-more asks for the
                // second page.
                this.page++;
                // The adapter shows this layout while listBeans is empty.
                dealListAdapter.setEmptyView(R.layout.deal_list_empty);
                dealListAdapter.notifyDataSetChanged();
                // Stops the spinner of a pull-to-refresh; the null check covers a result that
                // arrives when the view is not bound.
                if (swipeRefreshWidget!=null && swipeRefreshWidget.isRefreshing()) {
                    swipeRefreshWidget.setRefreshing(false);
                }
                break;
            default:
                break;

        }
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_deal_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's window after super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        // Resetting before the shared request makes addNewData see page 1 and clear the old rows.
        page = 1;
        onLoadMoreRequested();
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the month and page held in the fields at the moment of the call.
        presenter.tradeDetails(this,currentmonth,page);
    }
}

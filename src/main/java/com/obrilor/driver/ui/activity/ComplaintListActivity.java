/*
 * Shows the driver's complaints in a paged list with pull-to-refresh and load-more. Tapping an
 * item opens a detail screen, and a button opens a screen for adding a complaint. Each refresh
 * resets page to 1 and asks the presenter for that page. Results come back through addNewData,
 * which clears or appends the list, advances page and tells the adapter whether another page may
 * exist. Every return to the foreground runs such a refresh.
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
import com.obrilor.driver.bean.ComplaintBean;
import com.obrilor.driver.presenter.activity.ComplaintListPresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.ui.adapter.ComplaintAdapter;
import com.obrilor.driver.view.MyLoadMoreView;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * describe; 投诉列表
 */
public class ComplaintListActivity extends BaseActivity<ComplaintListPresenter> implements ArrayObjectView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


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
    @BindView(R.id.tv_to_complaint)
    TextView tvToComplaint;
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;

    /**
     * Next page number to request. onRefresh sets it to 1, and each type 1 result raises it by
     * one, so it goes from 1 to 2 after the first page arrives and the next load-more asks for
     * page 2.
     */
    private int page;
    private ComplaintAdapter complaintAdapter;
    /**
     * Backing list shared with complaintAdapter. It is changed in place and never reassigned after
     * initView, so the adapter always sees the current rows.
     */
    private List<ComplaintBean.ListBean> listBeans;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_complaint_list;
    }

    @Override
    public void initView() {
        setTitleContent("我的投诉");
        listBeans = new ArrayList<>();

        swipeRefreshWidget.setOnRefreshListener(this);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        complaintAdapter = new ComplaintAdapter(ComplaintListActivity.this, listBeans);
        complaintAdapter.bindToRecyclerView(recycleView);
        recycleView.swapAdapter(complaintAdapter, true);
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end. It keeps
        // doing so after each loadMoreComplete and stops after loadMoreEnd.
        complaintAdapter.setOnLoadMoreListener(ComplaintListActivity.this, recycleView);
        complaintAdapter.setLoadMoreView(new MyLoadMoreView());
        complaintAdapter.setEmptyView(R.layout.layout_complaint_empty);
        complaintAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ComplaintListActivity.this, ComplaintDetailActivity.class);
                // The numeric id becomes a String by appending "" and travels under the key "id".
                // The position indexes listBeans directly, so the list and the adapter rows must
                // stay in step.
                intent.putExtra("id", listBeans.get(position).getId() + "");
                startActivity(intent);
            }
        });

        // throttleFirst drops further taps for one second after the first, so a double tap starts
        // only one AddComplaintActivity.
        RxView.clicks(tvToComplaint)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(ComplaintListActivity.this, AddComplaintActivity.class);
                        startActivity(intent);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading from page 1 here means the list is current again after returning from the add
        // or detail screen.
        onRefresh();
    }

    @Override
    public ComplaintListPresenter createPresenter() {
        return new ComplaintListPresenter();
    }

    @Override
    public void addNewData(List newDatas, int currentPage, Object data, int type) {
        // Only type 1 is handled. Any other type leaves the list, page and refresh spinner as
        // they were.
        if (type == 1) {
            // The list is cleared only when currentPage is 1. Any other page appends to
            // it.
            if (currentPage == 1) {
                listBeans.clear();
            }
            listBeans.addAll(newDatas);
            // A full page of 20 items means another page may follow, so load-more stays enabled. A
            // page of 12 items calls loadMoreEnd instead and stops further requests.
            if (newDatas.size() == 20) {
                complaintAdapter.loadMoreComplete();
            } else {
                complaintAdapter.loadMoreEnd();
            }
            page++;
            complaintAdapter.notifyDataSetChanged();
            // Stops the pull-to-refresh spinner, but only when the view is bound and actually
            // spinning.
            if (swipeRefreshWidget != null && swipeRefreshWidget.isRefreshing()) {
                swipeRefreshWidget.setRefreshing(false);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this bind call runs.
        ButterKnife.bind(this);
    }


    @Override
    public void onRefresh() {
        page = 1;
        // A refresh is a load of page 1, so both paths share the single presenter call.
        onLoadMoreRequested();
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.getAllComplaint(ComplaintListActivity.this, page);
    }

}

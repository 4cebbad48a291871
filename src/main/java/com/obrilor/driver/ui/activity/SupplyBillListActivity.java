/*
 * Shows a paged list of supply bills for the user and coordinate passed in the launching intent.
 * Each resume and each pull-to-refresh resets the page to 1 and asks the presenter for that page.
 * Results come back through addNewData under tag 1: page 1 replaces the list, later pages are
 * appended, and the page counter moves forward. Tapping a row opens SupplyBillDetailActivity with
 * that row's goods source id.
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
import com.obrilor.driver.bean.SupplybillBean;
import com.obrilor.driver.presenter.activity.SupplyBillListPresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.ui.adapter.SupplybillAdapter;
import com.obrilor.driver.view.MyLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class SupplyBillListActivity extends BaseActivity<SupplyBillListPresenter> implements ArrayObjectView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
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
    /**
     * This is the one list shown by the adapter; it is filled and cleared only in addNewData.
     */
    private List<SupplybillBean> supplybillBeans;
    private SupplybillAdapter supplybillAdapter;
    /**
     * Holds the page to request next; onRefresh resets it to 1, and each delivered result adds
     * one.
     */
    private int page = 1;
    private String lonlat, user_id;

    @Override
    public void initView() {
        setTitleContent("货源列表");
        swipeRefreshWidget.setOnRefreshListener(this);
        // getStringExtra returns null when the extra is absent, and the value is passed on to the
        // presenter as is.
        lonlat = getIntent().getStringExtra("coordinate");
        user_id = getIntent().getStringExtra("user_id");
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        supplybillBeans = new ArrayList<>();
        supplybillAdapter = new SupplybillAdapter(this, supplybillBeans);
        recycleView.swapAdapter(supplybillAdapter, true);
        supplybillAdapter.bindToRecyclerView(recycleView);
        // The adapter calls onLoadMoreRequested when the user scrolls to the end, which requests
        // the current page.
        supplybillAdapter.setOnLoadMoreListener(this, recycleView);
        View view = getLayoutInflater().inflate(R.layout.view_emptyview, null);
        // The empty view appears while the list holds no rows.
        supplybillAdapter.setEmptyView(view);
        supplybillAdapter.setLoadMoreView(new MyLoadMoreView());
        supplybillAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SupplyBillListActivity.this, SupplyBillDetailActivity.class);
                // The position is looked up in supplybillBeans, the list handed to the adapter, so
                // rows and beans share indexes.
                intent.putExtra("supply_id", supplybillBeans.get(position).getGoodsSourceId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means that coming back from a detail screen restarts from page
        // 1.
        onRefresh();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_supply_bill_list;
    }

    @Override
    public SupplyBillListPresenter createPresenter() {
        return new SupplyBillListPresenter();
    }

    @Override
    public void addNewData(List list, int currentPage, Object data, int viewTag) {
        if (viewTag == 1) {
            // The list is cleared only when the reported currentPage is 1; otherwise results are
            // appended.
            if (currentPage == 1) {
                supplybillBeans.clear();
            }
            supplybillBeans.addAll(list);
            // A full page of 20 rows means more may follow. A shorter page, including an empty
            // one, ends load-more. For example, 20 rows calls loadMoreComplete, while 7 rows calls
            // loadMoreEnd.
            if (list.size() == 20) {
                supplybillAdapter.loadMoreComplete();
            } else {
                supplybillAdapter.loadMoreEnd();
            }
            // The counter moves after every reply, so a refresh leaves page at 2, ready for the
            // next load-more.
            page++;
            supplybillAdapter.notifyDataSetChanged();
            // The spinner is stopped only if a pull-to-refresh started it.
            if (swipeRefreshWidget != null && swipeRefreshWidget.isRefreshing()) {
                swipeRefreshWidget.setRefreshing(false);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        // The page must be reset before the request, so the refresh asks for page 1 and not for
        // the next page.
        page = 1;
        onLoadMoreRequested();
    }

    @Override
    public void onLoadMoreRequested() {
        // Both refresh and load-more send their request from here, using whatever page currently
        // holds.
        presenter.getsupplyOrder(this, page, user_id, lonlat);
    }
}

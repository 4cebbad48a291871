/*
 * Shows one paged settlement list, always requested with type "4", in a swipe-to-refresh
 * RecyclerView. A refresh sets page to 1 and asks the presenter for that page. The answer comes
 * back through addNewData, which replaces or extends settlementBeans, advances page and stops the
 * spinner, so the next scroll-triggered load asks for the following page. The adapter and the row
 * click handler both work on settlementBeans, and onShow reloads only while a user is logged in.
 */
package com.obrilor.driver.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrilor.driver.R;
import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BaseFragment;
import com.obrilor.driver.bean.SettlementBean;
import com.obrilor.driver.presenter.fragment.SettlementTypeFragmentPresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.ui.activity.EvaluationDetailActivity;
import com.obrilor.driver.ui.adapter.Settlement4Adapter;
import com.obrilor.driver.view.MyLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class SettlementType4Fragment extends BaseFragment<SettlementTypeFragmentPresenter> implements ArrayObjectView, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    /**
     * Next page to request. onRefresh sets it to 1, and addNewData raises it by one for each type
     * 1 result; the request itself never changes it.
     */
    private int page;
    private View emptyView;
    private List<SettlementBean.ListBean> settlementBeans;
    private Settlement4Adapter settlementAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_waybill_order_type4;
    }

    @Override
    public void initView() {
        swipeRefreshWidget.setOnRefreshListener(this::onRefresh);
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        settlementBeans = new ArrayList<>();
        // addNewData edits settlementBeans and then calls notifyDataSetChanged, and the click
        // handler reads rows from the same list, so row positions and list indexes must stay in
        // step.
        settlementAdapter = new Settlement4Adapter(getActivity(),settlementBeans);
        recycleView.swapAdapter(settlementAdapter, true);
        settlementAdapter.bindToRecyclerView(recycleView);
        // Inflated once without a parent, and only attached to the adapter in addNewData, after a
        // result has arrived.
        emptyView = View.inflate(getActivity(), R.layout.layout_empty_settlement_list, null);
        settlementAdapter.setOnLoadMoreListener(this::onLoadMoreRequested, recycleView);
        settlementAdapter.setLoadMoreView(new MyLoadMoreView());
        // position indexes settlementBeans directly, so the tapped row opens the evaluation detail
        // screen for that row's waybillId.
        settlementAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), EvaluationDetailActivity.class);
            intent.putExtra("waybillId", settlementBeans.get(position).getWaybillId());
            startActivity(intent);
        });
    }

    @Override
    public void onShow() {
        super.onShow();
        // With no user, no request is made, and a spinner that is already running is stopped so it
        // does not keep spinning.
        if (UserInfo.getUser()!=null){
            onRefresh();
        }else {
            if (swipeRefreshWidget != null && swipeRefreshWidget.isRefreshing()) {
                swipeRefreshWidget.setRefreshing(false);
            }
        }

    }

    @Override
    public SettlementTypeFragmentPresenter createPresenter() {
        return new SettlementTypeFragmentPresenter();
    }

    @Override
    public void addNewData(List list, int currentPage, Object object, int type) {
        // Results with any other type are ignored entirely, and the spinner is left as it is.
        if (type == 1) {
            // Only a currentPage of 1 replaces the list. Every other value appends to it.
            if (currentPage == 1) {
                settlementBeans.clear();
            }
            settlementBeans.addAll(list);
            // A full page of 20 items means more may follow, so load-more stays on; anything
            // shorter ends it. E.g. 20 then 7 items: the list holds 27, loading ends and page is
            // 3. If exactly 20 items exist, one more request returns 0 items and ends loading
            // then.
            if (list.size() == 20) {
                settlementAdapter.loadMoreComplete();
            } else {
                settlementAdapter.loadMoreEnd();
            }
            settlementAdapter.setEmptyView(emptyView);
            settlementAdapter.notifyDataSetChanged();
            page++;
            // unbind in the view binding nulls this field, so a result that arrives afterwards
            // must not touch the spinner.
            if (swipeRefreshWidget != null && swipeRefreshWidget.isRefreshing()) {
                swipeRefreshWidget.setRefreshing(false);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Stores no arguments; the type "4" is fixed in onLoadMoreRequested.
     */
    public static SettlementType4Fragment newInstance() {
        Bundle args = new Bundle();
        SettlementType4Fragment fragment = new SettlementType4Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        // page is not advanced here; it only moves when addNewData handles a result, so two load
        // requests made before an answer ask for the same page.
        presenter.getSettlementList(getActivity(), "4", page);
    }

    @Override
    public void onRefresh() {
        // Restarts at the first page; addNewData clears the old rows only when the result carries
        // currentPage 1.
        page = 1;
        onLoadMoreRequested();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads; any other result leaves the list untouched.
        if (resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }
}

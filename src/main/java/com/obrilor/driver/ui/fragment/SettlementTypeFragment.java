/*
 * Shows one paged settlement list whose type comes from the "order_type" argument, with
 * swipe-to-refresh, load-more, two row buttons and row taps. newInstance stores the type and
 * onCreate reads it back. initView uses it to pick the empty-list image, and onLoadMoreRequested
 * sends it with each request. Results return through addNewData, which replaces or extends
 * settlementBeans and advances page. onRefresh restarts at page 1 and requests data only while a
 * user is logged in.
 */
package com.obrilor.driver.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.obrilor.driver.ui.activity.AddComplaintActivity;
import com.obrilor.driver.ui.activity.AddEvaluationActivity;
import com.obrilor.driver.ui.activity.WayBillDetail2Activity;
import com.obrilor.driver.ui.adapter.SettlementAdapter;
import com.obrilor.driver.view.MyLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class SettlementTypeFragment extends BaseFragment<SettlementTypeFragmentPresenter> implements ArrayObjectView, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    /**
     * Next page to request; reset to 1 by onRefresh and raised once per handled result in
     * addNewData.
     */
    private int page;
    /**
     * Read in onCreate. It stays null when no arguments were set; then no empty image is chosen
     * and null is passed as the list type.
     */
    private String order_type;
    private View emptyView;
    private List<SettlementBean.ListBean> settlementBeans;
    private SettlementAdapter settlementAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_waybill_order_type;
    }

    /**
     * Creating the fragment with the plain constructor instead of this method leaves order_type
     * null.
     */
    public static SettlementTypeFragment newInstance(String order_type) {

        Bundle args = new Bundle();
        args.putString("order_type", order_type);
        SettlementTypeFragment fragment = new SettlementTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        swipeRefreshWidget.setOnRefreshListener(this::onRefresh);
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        settlementBeans = new ArrayList<>();
        settlementAdapter = new SettlementAdapter(getActivity(), settlementBeans);
        recycleView.swapAdapter(settlementAdapter, true);
        settlementAdapter.bindToRecyclerView(recycleView);
        emptyView = View.inflate(getActivity(), R.layout.layout_empty_settlement_list, null);
        ImageView image = emptyView.findViewById(R.id.image);
        // order_type must already be set here, so onCreate has to run before initView. Types "1",
        // "2" and "3" each get their own picture; any other value keeps the image from the layout.
        if (TextUtils.equals(order_type, "1")) {
            image.setImageResource(R.drawable.empty_selment1);
        } else if (TextUtils.equals(order_type, "2")) {
            image.setImageResource(R.drawable.empty_selment2);
        } else if (TextUtils.equals(order_type, "3")) {
            image.setImageResource(R.drawable.empty_selment3);
        }
        settlementAdapter.setOnLoadMoreListener(this::onLoadMoreRequested, recycleView);
        settlementAdapter.setLoadMoreView(new MyLoadMoreView());
        // Child clicks come from the row's two buttons, and both pass the row's waybillId under
        // the key "waybillId". Clicks on any other child view do nothing.
        settlementAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_button1:
                    Intent intent = new Intent(getActivity(), AddComplaintActivity.class);
                    intent.putExtra("waybillId", settlementBeans.get(position).getWaybillId());
                    startActivity(intent);
                    break;
                case R.id.tv_button2:
                    Intent intent1 = new Intent(getActivity(), AddEvaluationActivity.class);
                    intent1.putExtra("waybillId", settlementBeans.get(position).getWaybillId());
                    startActivity(intent1);
                    break;

                default:
                    break;
            }
        });
        // A tap on the row body opens the waybill detail screen. The extra key here is "waybillid"
        // in lower case, and the detail activity reads it under that exact name.
        settlementAdapter.setOnItemClickListener(((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), WayBillDetail2Activity.class);
            intent.putExtra("waybillid", settlementBeans.get(position).getWaybillId());
            startActivity(intent);
        }));

    }

    @Override
    public void onShow() {
        super.onShow();
        // onShow and onRefresh both check for a user, so with no user no request is made and a
        // running spinner is stopped.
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
        if (type == 1) {
            // Only a currentPage of 1 replaces the list. Every other value appends to it.
            if (currentPage == 1) {
                settlementBeans.clear();
            }
            settlementBeans.addAll(list);
            // Twenty items is a full page, and loadMoreComplete keeps load-more on; a shorter page
            // calls loadMoreEnd. E.g. page 1 with 20 items and then page 2 with 5 leaves 25 rows,
            // load-more off and page at 3.
            if (list.size() == 20) {
                settlementAdapter.loadMoreComplete();
            } else {
                settlementAdapter.loadMoreEnd();
            }
            settlementAdapter.notifyDataSetChanged();
            // page rises once per result, not per request, so the next onLoadMoreRequested asks
            // for the page after the one just shown.
            page++;
            // The empty view is only set once a result arrives, so the adapter has no empty view
            // during the first load.
            settlementAdapter.setEmptyView(emptyView);
            // unbind nulls the view fields, so a late result must not touch the spinner.
            if (swipeRefreshWidget != null && swipeRefreshWidget.isRefreshing()) {
                swipeRefreshWidget.setRefreshing(false);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            order_type = getArguments().getString("order_type");
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Sends the current page without advancing it; two calls before an answer request the same
        // page.
        presenter.getSettlementList(getActivity(), order_type, page);
    }

    @Override
    public void onRefresh() {
        // page goes back to 1 even when there is no user, so the next request made starts from the
        // first page.
        page = 1;
        if (UserInfo.getUser()!=null){
            onLoadMoreRequested();
        }else {
            if (swipeRefreshWidget != null && swipeRefreshWidget.isRefreshing()) {
                swipeRefreshWidget.setRefreshing(false);
            }
        }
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

/*
 * Shows a paged list of waybills that refreshes on pull, so the user can pick one and hand it back
 * to the calling screen as the activity result. initView wires the adapter to listBeans and calls
 * onRefresh. onRefresh sets page to 1 and goes through onLoadMoreRequested, which asks the
 * presenter for the current page. The presenter answers through addNewData: it replaces the list
 * on page 1 or appends otherwise, tells the adapter whether another page may follow, and advances
 * page. Tapping an item's tv_button puts that item into the result Intent under "bean" and closes
 * the screen with RESULT_OK.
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
import com.obrilor.driver.presenter.activity.ChoiceWayBillPresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.ui.adapter.ChoiceWayBillAdapter;
import com.obrilor.driver.view.MyLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class ChoiceWayBillActivity extends BaseActivity<ChoiceWayBillPresenter> implements ArrayObjectView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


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
     * The adapter's backing list. addNewData changes it in place and then notifies the adapter, so
     * the field must keep referring to the same list object.
     */
    private List<SettlementBean.ListBean> listBeans;
    private ChoiceWayBillAdapter choiceWayBillAdapter;
    /**
     * The page to request next. onRefresh sets it to 1, and each type-1 response adds one.
     */
    private int page;

    @Override
    public void initView() {
        setTitleContent("选择运单");

        swipeRefreshWidget.setOnRefreshListener(this);

        listBeans = new ArrayList<>();

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        choiceWayBillAdapter = new ChoiceWayBillAdapter(this, listBeans);
        recycleView.swapAdapter(choiceWayBillAdapter, true);
        choiceWayBillAdapter.bindToRecyclerView(recycleView);

        // The adapter shows this layout in place of rows while listBeans is empty.
        View view = View.inflate(this, R.layout.layout_empty_waybill_list, null);
        choiceWayBillAdapter.setEmptyView(view);

        // Scrolling near the end of the list calls onLoadMoreRequested, which requests whatever
        // page currently holds.
        choiceWayBillAdapter.setOnLoadMoreListener(this, recycleView);
        choiceWayBillAdapter.setLoadMoreView(new MyLoadMoreView());
        choiceWayBillAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_button) {
                    Intent intent = new Intent();
                    // The item is read from listBeans by adapter position, so listBeans must be
                    // the list the adapter shows.
                    intent.putExtra("bean", listBeans.get(position));

                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        // Loads page 1 as soon as the screen is set up.
        onRefresh();
    }

    @Override
    public ChoiceWayBillPresenter createPresenter() {
        return new ChoiceWayBillPresenter();
    }

    @Override
    public void addNewData(List list, int currentPage, Object value, int type) {
        // Only responses of type 1 are handled here; any other type is ignored.
        if (type == 1) {
            // A page-1 result replaces the old rows. A refresh keeps showing the old rows until
            // this response arrives.
            if (currentPage == 1) listBeans.clear();
            listBeans.addAll(list);
            // A full page of 20 rows means more may follow, so load-more stays active. Fewer rows
            // mark the end. For example, 20 rows call loadMoreComplete and 7 call loadMoreEnd. If
            // the last page holds exactly 20 rows, one more request follows, and its shorter reply
            // ends paging.
            if (list.size() == 20)
                choiceWayBillAdapter.loadMoreComplete();
            else choiceWayBillAdapter.loadMoreEnd();
            choiceWayBillAdapter.notifyDataSetChanged();
            // page moves on even when the reply is empty. For example, a refresh requests page 1,
            // the reply sets page to 2, and the next load-more asks for page 2.
            page++;
            // This stops the pull-to-refresh spinner, if one is showing, once data has arrived.
            // The null check covers the case where the field is no longer bound.
            if (swipeRefreshWidget != null && swipeRefreshWidget.isRefreshing())
                swipeRefreshWidget.setRefreshing(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's window.
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        // page must be 1 before the request, so that addNewData clears the old rows when the reply
        // comes.
        page = 1;
        onLoadMoreRequested();
    }

    @Override
    public void onLoadMoreRequested() {
        // The reply comes back later through addNewData; this call only starts the request.
        presenter.getWayBillList(this, "6", page);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_choice_way_bill;
    }
}

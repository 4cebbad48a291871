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
import com.obrilor.driver.bean.AllMessageBean;
import com.obrilor.driver.bean.UnReadBean;
import com.obrilor.driver.presenter.activity.MessagePresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.ui.adapter.MessageAdapter;
import com.obrilor.driver.view.MyLoadMoreView;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MessageActivity extends BaseActivity<MessagePresenter> implements ArrayObjectView,SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter
        .RequestLoadMoreListener {
    @BindView(R.id.tv_unread)
    TextView tvUnread;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.nav_left_text)
    ImageButton navLeftText;
    @BindView(R.id.nav_right_text_button)
    TextView navRightTextButton;
    @BindView(R.id.nav_right_imge_button)
    ImageView navRightImgeButton;
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    private int page = 1;
    private List<AllMessageBean.AllMessBean.ListBean> list;
    private MessageAdapter adapter;
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_message;
    }

    @Override
    public void initView() {
        setTitleContent("我的消息");
        RxView.clicks(tvRead).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                presenter.allRead(MessageActivity.this);
            }
        });
        swipeRefreshWidget.setOnRefreshListener(this);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        list = new ArrayList<>();
        adapter = new MessageAdapter(this, list);
        recycleView.swapAdapter(adapter, true);
        adapter.bindToRecyclerView(recycleView);
        adapter.setOnLoadMoreListener(this, recycleView);
        adapter.setLoadMoreView(new MyLoadMoreView());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MessageActivity.this,MessageDetailActivity.class);
                intent.putExtra("id",""+list.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    public void addNewData(List list, int pageNum, Object object, int responseType) {
        switch (responseType) {
            case 1:
                tvUnread.setText("未读消息0条");
                for (AllMessageBean.AllMessBean.ListBean listBean:this.list) {
                    listBean.setReaded(1);
                }
                adapter.notifyDataSetChanged();
                break;
            case 2:
                UnReadBean unReadBean = (UnReadBean) object;
                tvUnread.setText("未读消息" + unReadBean.getUnread() + "条");
                break;
            case 3:
                AllMessageBean bean = (AllMessageBean) object;
                tvUnread.setText("未读消息" + bean.getUnread() + "条");
                if (pageNum == 1) {
                    this.list.clear();
                }
                this.list.addAll(bean.getAllMess().getList());
                this.page++;
                if (bean.getAllMess().getList().size() == 20) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
                adapter.notifyDataSetChanged();
                if (swipeRefreshWidget != null && swipeRefreshWidget.isRefreshing()) {
                    swipeRefreshWidget.setRefreshing(false);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        page = 1;
        onLoadMoreRequested();
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.getAllMessage(this, page);
    }
}

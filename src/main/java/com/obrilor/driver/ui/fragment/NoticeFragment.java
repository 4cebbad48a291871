/*
 * Shows the list of notices with the same mechanics as LegalFragment, but requests category "2"
 * and inflates fragment_notice. initView sets up an empty list, a LegalAdapter over it and a click
 * handler that opens the row's document URL. Only then does it query LegalPresenter. The reply
 * arrives in addNewData, which swaps the list contents and refreshes the adapter, so the request
 * must come after the list and adapter exist.
 */
package com.obrilor.driver.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrilor.driver.R;
import com.obrilor.driver.base.BaseFragment;
import com.obrilor.driver.bean.LegalAndNoticeBean;
import com.obrilor.driver.presenter.fragment.LegalPresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.ui.activity.WebViewActivity;
import com.obrilor.driver.ui.adapter.LegalAdapter;

import java.util.ArrayList;
import java.util.List;

public class NoticeFragment extends BaseFragment<LegalPresenter> implements ArrayObjectView {

    /**
     * Assigned by NoticeFragment_ViewBinding from R.id.recycle_view and nulled again when the
     * binding is released.
     */
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    /**
     * Shared by addNewData, which clears and refills it, and the click handler, which indexes it
     * by adapter position.
     */
    private List<LegalAndNoticeBean> legalAndNoticeBeans;
    private LegalAdapter legalAdapter;

    /**
     * Creates the fragment with an empty Bundle, since it needs no arguments.
     */
    public static NoticeFragment newInstance() {
        NoticeFragment fragment = new NoticeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public LegalPresenter createPresenter() {
        return new LegalPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_notice;
    }

    @Override
    public void initView() {
        legalAndNoticeBeans = new ArrayList<>();
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        legalAdapter = new LegalAdapter(getActivity(), legalAndNoticeBeans);
        // With true, swapAdapter discards any views recycled from an earlier adapter before this
        // one takes over.
        recycleView.swapAdapter(legalAdapter, true);
        legalAdapter.bindToRecyclerView(recycleView);
        legalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                  // Opens the notice at the clicked position, passing its title and document URL.
                  WebViewActivity.StartWebView(getActivity(), legalAndNoticeBeans.get(position).getTitle(), legalAndNoticeBeans.get(position).getDocumentUrl());
            }
        });
        // Category "2" selects notices, where LegalFragment asks for "1".
        presenter.getLawOrNotice(getActivity(),"2");
    }

    @Override
    public void addNewData(List list, int num, Object object, int type) {
        // Only type 1 is handled, and it replaces the whole list. Any other type leaves the
        // rows unchanged.
        switch (type){
            case 1:
                legalAndNoticeBeans.clear();
                // A null list here would make addAll throw NullPointerException; its elements are
                // assumed to be LegalAndNoticeBean.
                legalAndNoticeBeans.addAll(list);
                legalAdapter.notifyDataSetChanged();
                break;
        }
    }
}

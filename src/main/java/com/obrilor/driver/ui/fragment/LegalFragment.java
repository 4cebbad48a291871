/*
 * Shows the list of legal documents and opens the tapped one in WebViewActivity. initView builds
 * an empty backing list and its adapter, wires the click handler, then asks LegalPresenter for
 * category "1". The presenter answers through ArrayObjectView.addNewData, which refills that same
 * list and redraws the adapter. The list and adapter must exist before the request is sent,
 * because the callback writes straight into them.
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

public class LegalFragment extends BaseFragment<LegalPresenter> implements ArrayObjectView {

    /**
     * Filled from R.id.recycle_view by LegalFragment_ViewBinding and set back to null when that
     * binding is unbound.
     */
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    /**
     * Mutated in place by addNewData rather than replaced. The click handler reads rows from it by
     * position, so its indices must match the adapter's positions.
     */
    private List<LegalAndNoticeBean> legalAndNoticeBeans;
    private LegalAdapter legalAdapter;

    /**
     * Takes no parameters and attaches an empty arguments Bundle.
     */
    public static LegalFragment newInstance() {
        LegalFragment fragment = new LegalFragment();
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
        return R.layout.fragment_legal;
    }

    @Override
    public void initView() {
        legalAndNoticeBeans = new ArrayList<>();
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        legalAdapter = new LegalAdapter(getActivity(), legalAndNoticeBeans);
        // Passing true to swapAdapter removes and recycles any views still held from a previous
        // adapter.
        recycleView.swapAdapter(legalAdapter, true);
        legalAdapter.bindToRecyclerView(recycleView);
        legalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                  // The clicked row's title and document URL are read from the backing list at the
                  // reported position.
                  WebViewActivity.StartWebView(getActivity(), legalAndNoticeBeans.get(position).getTitle(), legalAndNoticeBeans.get(position).getDocumentUrl());
            }
        });
        // Category "1" asks for legal documents; NoticeFragment sends "2" through the same
        // presenter call.
        presenter.getLawOrNotice(getActivity(), "1");
    }

    @Override
    public void addNewData(List list, int num, Object object, int type) {
        // Only type 1 is handled. It replaces the whole list rather than appending, and other
        // types are ignored.
        switch (type) {
            case 1:
                legalAndNoticeBeans.clear();
                // The raw list is copied element by element; a null list would make addAll throw
                // NullPointerException.
                legalAndNoticeBeans.addAll(list);
                legalAdapter.notifyDataSetChanged();
                break;
        }
    }
}

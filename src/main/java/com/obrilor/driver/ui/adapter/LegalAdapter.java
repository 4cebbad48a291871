/*
 * Lists legal and notice entries as RecyclerView rows, each showing only the entry's title in the
 * adapter_legal_item layout.
 */
package com.obrilor.driver.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrilor.driver.R;
import com.obrilor.driver.bean.LegalAndNoticeBean;

import java.util.List;

public class LegalAdapter extends BaseQuickAdapter<LegalAndNoticeBean, BaseViewHolder> {


    public LegalAdapter(Context context, List<LegalAndNoticeBean> data) {
        super(R.layout.adapter_legal_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final LegalAndNoticeBean item) {
        helper.setText(R.id.textView, item.getTitle());
    }
}

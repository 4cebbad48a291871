/*
 * Lists strings one per row in the adapter_text_update layout, setting each row's text view to the
 * item unchanged.
 */
package com.obrilor.driver.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrilor.driver.R;

import java.util.List;

public class UpdataAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public UpdataAdapter(Context context, List<String> data) {
        super(R.layout.adapter_text_update, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.textView, item);
    }
}

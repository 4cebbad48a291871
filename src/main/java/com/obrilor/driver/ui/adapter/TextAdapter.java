/*
 * Shows a list of strings in which only the last row is highlighted with a blue background and
 * white text.
 */
package com.obrilor.driver.ui.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrilor.driver.R;

import java.util.List;

public class TextAdapter extends BaseQuickAdapter<String,BaseViewHolder> {


    public TextAdapter(Context context, List<String> data) {
        super(R.layout.adapter_text_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.textView, item);
        // With four items, position 3 equals the count minus one and gets the highlight; both
        // branches set background and color, so a recycled row loses a stale highlight.
        if (helper.getAdapterPosition() == (getItemCount() - 1)) {
            helper.setBackgroundRes(R.id.textView, R.drawable.bg_blue_normal_2);
            helper.setTextColor(R.id.textView, Color.WHITE);
        } else {
            helper.setBackgroundRes(R.id.textView, R.drawable.bg_normal_2);
            helper.setTextColor(R.id.textView, Color.parseColor("#333333"));
        }
    }
}

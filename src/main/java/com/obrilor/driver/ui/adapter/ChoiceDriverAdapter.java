/*
 * Lists drivers to choose from, with name and phone for each DriverItemBean. The choose button's
 * colour shows whether the driver is already bound, and rows whose show flag is not 1 collapse.
 * Taps on the choose button reach the adapter's child-click listener.
 */
package com.obrilor.driver.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrilor.driver.R;
import com.obrilor.driver.bean.DriverItemBean;

import java.util.List;

public class ChoiceDriverAdapter extends BaseQuickAdapter<DriverItemBean, BaseViewHolder> {
    public ChoiceDriverAdapter(Context context, List<DriverItemBean> objects) {
        super(R.layout.adapter_choice_driver, objects);
    }

    @Override
    protected void convert(BaseViewHolder helper, DriverItemBean item) {
        helper.addOnClickListener(R.id.tv_choice);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_phone, item.getPhone());
        TextView textView = helper.getView(R.id.tv_choice);
        // Bound drivers get the hint colour and unbound ones the red text colour. Only the colour
        // changes, so the button stays tappable either way.
        if (item.isHasBind()){
            textView.setTextColor(mContext.getResources().getColor(R.color.hint));
        }else {
            textView.setTextColor(mContext.getResources().getColor(R.color.text_red));
        }
        // Hidden drivers become GONE and 0 by 0 so they leave no gap. Both branches set the size
        // so a recycled view that was hidden can show again.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        if (item.getShow() == 1) {
            params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            params.width = RecyclerView.LayoutParams.MATCH_PARENT;
            helper.itemView.setVisibility(View.VISIBLE);
        } else {
            helper.itemView.setVisibility(View.GONE);
            params.height = 0;
            params.width = 0;
        }
        helper.itemView.setLayoutParams(params);
    }
}

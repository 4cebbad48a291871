/*
 * Lists vehicles to pick from, showing plate, main driver and approved weight for each
 * ChoiceBusBean. The choose button's label and colour depend on whether the vehicle is usable and
 * whether it has a driver. Rows whose show flag is not 1 collapse to zero size. Button taps go to
 * BaseQuickAdapter's child-click listener.
 */
package com.obrilor.driver.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrilor.driver.R;
import com.obrilor.driver.bean.ChoiceBusBean;

import java.util.List;

public class ChoiceBusAdapter extends BaseQuickAdapter<ChoiceBusBean, BaseViewHolder> {
    public ChoiceBusAdapter(Context context, List<ChoiceBusBean> objects) {
        super(R.layout.adapter_choice_bus, objects);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChoiceBusBean item) {
        TextView textView = helper.getView(R.id.tv_choice);
        helper.addOnClickListener(R.id.tv_choice);
        helper.setText(R.id.bus_number, item.getPlateNumber());
        helper.setText(R.id.tv_name, item.getMainDriver());
        // The approved weight is shown followed by a fixed unit suffix.
        helper.setText(R.id.tv_weight, item.getApprovedWeight() + "吨");
        // Usable vehicles get the red text colour and others the hint colour. Label and colour are
        // set on every bind, so a recycled row does not keep the override below.
        if (item.isUsabled()) {
            textView.setText("选择");
            textView.setTextColor(mContext.getResources().getColor(R.color.text_red));
        } else {
            textView.setText("选择");
            textView.setTextColor(mContext.getResources().getColor(R.color.hint));
        }
        // A driverId of 0 replaces both label and colour with a different fixed label and colour.
        // Because it runs after the usable check, it wins whatever isUsabled returned.
        if (item.getDriverId() == 0) {
            textView.setText("绑定主驾");
            textView.setTextColor(Color.parseColor("#FF962A"));
        }
        // Hidden rows become GONE and 0 by 0 so they leave no gap. Both branches set the size so a
        // recycled hidden view can show again.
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

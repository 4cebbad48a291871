/*
 * Lists complaints, one ComplaintBean.ListBean per row, showing route cities and areas, distance,
 * duration, and the complaint target and time after fixed prefixes. The state label takes its text
 * from getStateStr and its colour from the numeric state, so the two fields are read separately.
 * No click handling is registered.
 */
package com.obrilor.driver.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrilor.driver.R;
import com.obrilor.driver.bean.ComplaintBean;

import java.util.List;

public class ComplaintAdapter extends BaseQuickAdapter<ComplaintBean.ListBean, BaseViewHolder> {
    public ComplaintAdapter(Context context, List<ComplaintBean.ListBean> objects) {
        super(R.layout.adapter_complaint, objects);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComplaintBean.ListBean item) {
        helper.setText(R.id.tv_order_number, item.getWaybillId());
        helper.setText(R.id.up_city, item.getLoadCity());
        helper.setText(R.id.up_country, item.getLoadArea());
        helper.setText(R.id.down_city, item.getUnloadCity());
        helper.setText(R.id.down_country, item.getUnloadArea());
        helper.setText(R.id.tv_distance, item.getDistanceStr());
        helper.setText(R.id.tv_fee_time, item.getDurationStr());
        // This joins a fixed prefix with the bean's string by concatenation, so a null getter
        // value shows as the text "null".
        helper.setText(R.id.tv_cpobject, "投诉人对象:" + item.getCpobjectStr());
        helper.setText(R.id.tv_time, "投诉时间：" + item.getCreateTime());
        TextView states = helper.getView(R.id.tv_states);
        // States 0 to 3 each pick a fixed colour, with 2 and 3 sharing one. Any other state keeps
        // the colour the recycled view last had.
        states.setText(item.getStateStr());
        if (item.getState() == 0) {
            states.setTextColor(Color.parseColor("#FA9319"));
        } else if (item.getState() == 1) {
            states.setTextColor(Color.parseColor("#5EB21B"));
        } else if (item.getState() == 2) {
            states.setTextColor(Color.parseColor("#777777"));
        } else if (item.getState() == 3) {
            states.setTextColor(Color.parseColor("#777777"));
        }
    }
}

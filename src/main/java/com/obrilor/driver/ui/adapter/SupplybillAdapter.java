/*
 * Binds supply offers to waybill-style rows with route, times, goods, truck, distances and
 * freight, plus a call button registered for the adapter's child click listener. A long-term offer
 * shows a fixed label instead of a countdown; any other offer feeds its remaining time to a
 * TimerTextView in the row.
 */
package com.obrilor.driver.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrilor.driver.R;
import com.obrilor.driver.bean.SupplybillBean;
import com.obrilor.driver.view.TimerTextView;

import java.util.List;

public class SupplybillAdapter extends BaseQuickAdapter<SupplybillBean,BaseViewHolder> {

    public SupplybillAdapter(Context context, List<SupplybillBean> data) {
        super(R.layout.adapter_way_bill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplybillBean item) {

        helper.addOnClickListener(R.id.call_supplyer);

        TimerTextView timerTextView = helper.getView(R.id.tv_text_time);
        TextView is_longterm = helper.getView(R.id.is_longterm);
        // A longterm value of 1 hides the timer and shows the long-term label; any other value
        // shows the timer with the remaining-time caption.
        if(item.getLongterm()==1){
            timerTextView.setVisibility(View.GONE);
            is_longterm.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_text,"此货源");
        }else {
            timerTextView.setVisibility(View.VISIBLE);
            is_longterm.setVisibility(View.GONE);
            helper.setText(R.id.tv_text,"抢单剩余");

            // The remaining time is set on every bind, but start is called only when isRun reports
            // false, so a recycled row whose timer is already running is not started again.
            timerTextView.setTimes(item.getRemainTime());
            if(!timerTextView.isRun()){
                timerTextView.start();
            }

        }
        helper.setText(R.id.up_time,item.getPlanPickTime());
        helper.setText(R.id.down_time,item.getPlanArrivalTime());
        helper.setText(R.id.up_city,item.getLoadCity());
        helper.setText(R.id.up_country,item.getLoadArea());
        helper.setText(R.id.down_city,item.getUnloadCity());
        helper.setText(R.id.down_country,item.getUnloadArea());
        helper.setText(R.id.tv_distance,item.getDistanceStr());
        helper.setText(R.id.tv_fee_time,item.getDurationStr());
        helper.setText(R.id.tv_goods,item.getGoods());
        helper.setText(R.id.tv_truck,item.getTruck());
        helper.setText(R.id.tv_distance2,item.getLocalDistanceStr());
        helper.setText(R.id.tv_freight,item.getFreight());
        helper.setText(R.id.tv_freightType,item.getFreightType());
    }
}

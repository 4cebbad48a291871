/*
 * Lists waybills for selection from SettlementBean.ListBean, with order number, route, distance,
 * duration, planned times, goods, truck and freight details. Each value goes straight from the
 * bean's getter to setText with no formatting. Only the row's button is wired, through
 * BaseQuickAdapter's child-click listener.
 */
package com.obrilor.driver.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrilor.driver.R;
import com.obrilor.driver.bean.SettlementBean;

import java.util.List;

public class ChoiceWayBillAdapter extends BaseQuickAdapter<SettlementBean.ListBean, BaseViewHolder> {
    public ChoiceWayBillAdapter(Context context, List<SettlementBean.ListBean> objects) {
        super(R.layout.adapter_choice_waybill, objects);
    }

    @Override
    protected void convert(BaseViewHolder helper, SettlementBean.ListBean item) {
        helper.setText(R.id.tv_order_number,item.getWaybillId());
        helper.setText(R.id.up_city,item.getLoadCity());
        helper.setText(R.id.up_country,item.getLoadArea());
        helper.setText(R.id.tv_distance,item.getDistanceStr());
        helper.setText(R.id.tv_fee_time,item.getDurationStr());
        helper.setText(R.id.down_city,item.getUnloadCity());
        helper.setText(R.id.down_country,item.getUnloadArea());
        helper.setText(R.id.up_time,item.getPlanPickTime());
        helper.setText(R.id.down_time,item.getPlanArrivalTime());
        helper.setText(R.id.tv_goods,item.getGoods());
        helper.setText(R.id.tv_truck,item.getTruck());
        helper.setText(R.id.tv_freight,item.getFreight());
        helper.setText(R.id.tv_freightType,item.getFreightType());
        // Taps on tv_button reach the host's OnItemChildClickListener together with this row's
        // position.
        helper.addOnClickListener(R.id.tv_button);
    }
}

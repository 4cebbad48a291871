/*
 * Lists wallet transactions from TradeListBean.ListBean. Each row fills the views of both layout1
 * and layout2. Type 0 then shows layout1, and any other type shows layout2, so param1 and param2
 * appear in whichever layout is visible. The amount colour depends on type. For non-zero types,
 * the description colour is chosen by matching param1 against three fixed status strings.
 */
package com.obrilor.driver.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrilor.driver.R;
import com.obrilor.driver.bean.TradeListBean;

import java.util.List;

public class DealListAdapter extends BaseQuickAdapter<TradeListBean.ListBean, BaseViewHolder> {
    public DealListAdapter(Context context, List<TradeListBean.ListBean> objects) {
        super(R.layout.adapter_deal_list, objects);
    }

    @Override
    protected void convert(BaseViewHolder helper, TradeListBean.ListBean item) {
        // param1 and param2 go to both layouts' views before visibility is chosen, so the visible
        // layout already holds the values.
        helper.setText(R.id.tv_waybill_id,item.getParam1());
        helper.setText(R.id.tv_bus_number,item.getParam2());
        helper.setText(R.id.tv_money,item.getTradeAmount());
        helper.setText(R.id.tv_time,item.getUpdateTime());
        helper.setText(R.id.tv_desc,item.getParam1());
        helper.setText(R.id.tv_waybillnumber,item.getParam2());
        TextView money = helper.getView(R.id.tv_money);
        TextView desc = helper.getView(R.id.tv_desc);
        LinearLayout layout1 = helper.getView(R.id.layout1);
        LinearLayout layout2 = helper.getView(R.id.layout2);
        if (item.getType() == 0) {
            layout1.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.GONE);
            money.setTextColor(Color.parseColor("#FF6012"));
        } else {
            layout1.setVisibility(View.GONE);
            layout2.setVisibility(View.VISIBLE);
            money.setTextColor(Color.parseColor("#777777"));
            // TextUtils.equals accepts null, so a null param1 matches none of the strings.
            // Unmatched text keeps the colour the recycled view last had.
            if (TextUtils.equals("提现成功", item.getParam1())) {
                desc.setTextColor(Color.parseColor("#5EAF45"));
            } else if (TextUtils.equals("提现失败", item.getParam1())) {
                desc.setTextColor(Color.parseColor("#F61E1E"));
            } else if (TextUtils.equals("提现中", item.getParam1())) {
                desc.setTextColor(Color.parseColor("#FF6012"));
            }
        }
    }
}

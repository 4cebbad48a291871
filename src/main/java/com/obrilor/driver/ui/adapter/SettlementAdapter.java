/*
 * Binds settlement rows of a waybill list: route, times, goods, truck and freight text, plus two
 * action buttons and a status image. Button clicks are registered with the base adapter, so the
 * hosting screen handles them through its item child click listener and reads the item from the
 * position. Visibility is driven by three bean flags: a complaint flag and an evaluation flag, one
 * per button, and a verify code that chooses between the status image and the button area.
 */
package com.obrilor.driver.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrilor.driver.R;
import com.obrilor.driver.bean.SettlementBean;

import java.util.List;

public class SettlementAdapter extends BaseQuickAdapter<SettlementBean.ListBean, BaseViewHolder> {

    public SettlementAdapter(Context context, List<SettlementBean.ListBean> data) {
        super(R.layout.adapter_settlement_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SettlementBean.ListBean item) {

        helper.setText(R.id.tv_order_number, item.getWaybillId());
        helper.setText(R.id.up_city, item.getLoadCity());
        helper.setText(R.id.up_country, item.getLoadArea());
        helper.setText(R.id.tv_distance, item.getDistanceStr());
        helper.setText(R.id.tv_fee_time, item.getDurationStr());
        helper.setText(R.id.down_city, item.getUnloadCity());
        helper.setText(R.id.down_country, item.getUnloadArea());
        helper.setText(R.id.up_time, item.getPlanPickTime());
        helper.setText(R.id.down_time, item.getPlanArrivalTime());
        helper.setText(R.id.tv_goods, item.getGoods());
        helper.setText(R.id.tv_truck, item.getTruck());
        helper.setText(R.id.tv_freight, item.getFreight());
        helper.setText(R.id.tv_freightType, item.getFreightType());

        // Registering both ids here lets one child-click listener on the adapter tell the buttons
        // apart by view id.
        helper.addOnClickListener(R.id.tv_button1);
        helper.addOnClickListener(R.id.tv_button2);
        TextView tvButton1 = helper.getView(R.id.tv_button1);
        TextView tvButton2 = helper.getView(R.id.tv_button2);
        // A complaint flag of 0 shows button one in the red outline style; any other value removes
        // it with GONE.
        if(item.getSjComplainted()==0){
            tvButton1.setVisibility(View.VISIBLE);
            tvButton1.setClickable(true);
            tvButton1.setTextColor(Color.parseColor("#F50C0C"));
            tvButton1.setBackgroundResource(R.drawable.bg_kong_lines_red);
        }else {
            tvButton1.setVisibility(View.GONE);
        }
        // Likewise, an evaluation flag of 0 shows button two with the red filled background;
        // otherwise it is removed.
        if(item.getSjEvaluated()==0){
            tvButton2.setVisibility(View.VISIBLE);
            tvButton2.setClickable(true);
            tvButton2.setBackgroundResource(R.drawable.bg_btn_red);
        }else {
            tvButton2.setVisibility(View.GONE);
        }


        LinearLayout layout_button = helper.getView(R.id.layout_button);
        ImageView img_hasgone = helper.getView(R.id.img_hasgone);
        // Verify codes map as follows: 0 shows icon_settle0; 1 and 2 share icon_settle1; 3 and 5
        // share icon_settle3; 4 shows icon_settle4; 8 shows icon_settle8; all of these hide the
        // button area. Only 6 shows the button area and hides the image, and 7 hides both. A code
        // outside 0 to 8 touches neither view, so they keep whatever the row last showed.
        if (item.getVerify() == 0) {
            layout_button.setVisibility(View.INVISIBLE);
            img_hasgone.setVisibility(View.VISIBLE);
            img_hasgone.setImageResource(R.drawable.icon_settle0);
        } else if (item.getVerify() == 1) {
            layout_button.setVisibility(View.INVISIBLE);
            img_hasgone.setVisibility(View.VISIBLE);
            img_hasgone.setImageResource(R.drawable.icon_settle1);
        } else if (item.getVerify() == 2) {
            layout_button.setVisibility(View.INVISIBLE);
            img_hasgone.setVisibility(View.VISIBLE);
            img_hasgone.setImageResource(R.drawable.icon_settle1);
        } else if (item.getVerify() == 3) {
            layout_button.setVisibility(View.INVISIBLE);
            img_hasgone.setVisibility(View.VISIBLE);
            img_hasgone.setImageResource(R.drawable.icon_settle3);
        } else if (item.getVerify() == 4) {
            layout_button.setVisibility(View.INVISIBLE);
            img_hasgone.setVisibility(View.VISIBLE);
            img_hasgone.setImageResource(R.drawable.icon_settle4);
        } else if (item.getVerify() == 5) {
            layout_button.setVisibility(View.INVISIBLE);
            img_hasgone.setVisibility(View.VISIBLE);
            img_hasgone.setImageResource(R.drawable.icon_settle3);
        } else if (item.getVerify() == 6) {
            layout_button.setVisibility(View.VISIBLE);
            img_hasgone.setVisibility(View.INVISIBLE);

        } else if (item.getVerify() == 7) {
            layout_button.setVisibility(View.INVISIBLE);
            img_hasgone.setVisibility(View.INVISIBLE);

        } else if (item.getVerify() == 8) {
            layout_button.setVisibility(View.INVISIBLE);
            img_hasgone.setVisibility(View.VISIBLE);
            img_hasgone.setImageResource(R.drawable.icon_settle8);
        }

    }
}

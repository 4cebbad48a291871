/*
 * Binds the driver's waybill rows: route, times, goods, truck, local distance and freight text. A
 * state code then decides which action button or status image the row shows. The button's clicks
 * go to the adapter's child click listener, so the hosting screen acts on the item at that
 * position.
 */
package com.obrilor.driver.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrilor.driver.R;
import com.obrilor.driver.bean.WayBillListBean;

import java.util.List;

public class WayBillAdapter extends BaseQuickAdapter<WayBillListBean.ListBean,BaseViewHolder> {
    public WayBillAdapter(Context context, List<WayBillListBean.ListBean> data) {
        super(R.layout.adapter_waybill_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WayBillListBean.ListBean item) {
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
        helper.setText(R.id.tv_distance2, item.getLocalDistanceStr());
        helper.setText(R.id.tv_freight, item.getFreight());
        helper.setText(R.id.tv_freightType, item.getFreightType());

        TextView tv_button = helper.getView(R.id.tv_button);
        TextView tv_distance2 = helper.getView(R.id.tv_distance2);
        ImageView img_hasgone = helper.getView(R.id.img_hasgone);

        // The button is registered before the state branches; a click arrives only while the
        // button is visible, which states 3, 4 and 7 allow.
        helper.addOnClickListener(R.id.tv_button);
        // State 3 offers the confirm-departure button with white text on the icon_home_item_btn1
        // background, and it is the only state that keeps the local distance visible.
        if (item.getState() == 3) {
            img_hasgone.setVisibility(View.GONE);
            tv_button.setVisibility(View.VISIBLE);
            tv_button.setText("确认发车");
            tv_button.setTextColor(Color.parseColor("#ffffff"));
            tv_button.setBackgroundResource(R.drawable.icon_home_item_btn1);
            tv_distance2.setVisibility(View.VISIBLE);

        } else if (item.getState() == 4) {
            // State 4 turns the button into confirm-arrival and hides the distance.
            img_hasgone.setVisibility(View.GONE);
            tv_button.setVisibility(View.VISIBLE);
            tv_button.setText("确认到达");
            tv_button.setTextColor(Color.parseColor("#ffffff"));
            tv_button.setBackgroundResource(R.drawable.icon_home_item_btn1);
            tv_distance2.setVisibility(View.INVISIBLE);

        } else if (item.getState() == 5) {
            // States 5 and 6 hide the button and distance and show a status image: icon_be_sign
            // for 5 and icon_hasgong for 6.
            img_hasgone.setVisibility(View.VISIBLE);
            tv_button.setVisibility(View.INVISIBLE);
            tv_distance2.setVisibility(View.INVISIBLE);
            img_hasgone.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_be_sign));

        } else if (item.getState() == 6) {
            img_hasgone.setVisibility(View.VISIBLE);
            tv_button.setVisibility(View.INVISIBLE);
            tv_button.setTextColor(Color.parseColor("#ffffff"));
            tv_distance2.setVisibility(View.INVISIBLE);
            img_hasgone.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_hasgong));

        } else if (item.getState() == 7) {
            // State 7 offers a gray delete-waybill button on an outline background. Codes outside
            // 3 to 7 change none of the three views, which then keep what a recycled row last
            // showed.
            tv_button.setText("删除运单");
            tv_button.setTextColor(Color.parseColor("#999999"));
            img_hasgone.setVisibility(View.GONE);
            tv_button.setVisibility(View.VISIBLE);
            tv_button.setBackgroundResource(R.drawable.icon_gray_line);
            tv_distance2.setVisibility(View.INVISIBLE);
        }
    }
}

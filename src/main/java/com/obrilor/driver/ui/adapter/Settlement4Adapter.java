/*
 * Binds rows of evaluated settlements: waybill number, load and unload places and times, distance
 * and duration, the review text, and a read-only star rating with a matching word label.
 */
package com.obrilor.driver.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrilor.driver.R;
import com.obrilor.driver.bean.SettlementBean;

import java.util.List;

import per.wsj.library.AndRatingBar;

public class Settlement4Adapter extends BaseQuickAdapter<SettlementBean.ListBean, BaseViewHolder> {

    public Settlement4Adapter(Context context, List<SettlementBean.ListBean> data) {
        super(R.layout.adapter_settlement4_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SettlementBean.ListBean item) {
        // Fields come straight from the bean with no formatting; distance and duration arrive as
        // ready-made strings.
        helper.setText(R.id.tv_order_number, item.getWaybillId());
        helper.setText(R.id.up_city, item.getLoadCity());
        helper.setText(R.id.up_country, item.getLoadArea());
        helper.setText(R.id.tv_distance, item.getDistanceStr());
        helper.setText(R.id.tv_fee_time, item.getDurationStr());
        helper.setText(R.id.down_city, item.getUnloadCity());
        helper.setText(R.id.down_country, item.getUnloadArea());
        helper.setText(R.id.up_time, item.getPlanPickTime());
        helper.setText(R.id.down_time, item.getPlanArrivalTime());
        // 没填写直接显示默认；
        helper.setText(R.id.tv_content, TextUtils.isEmpty(item.getContent()) ? "您没有填写评论内容" : item.getContent());

        AndRatingBar ratingBar = helper.getView(R.id.rating_bar);
        TextView tvPingjia = helper.getView(R.id.tv_pingjia);
        // Indicator mode makes the rating bar display-only, so taps cannot change the shown stars.
        ratingBar.setIsIndicator(true);
        // The same star value drives both the bar and the label below, so the two stay in step.
        ratingBar.setRating(item.getStar());
        // Stars 1 to 5 set a label. Any other value, such as 0 for no rating, clears it, so a
        // recycled row keeps no earlier label.
        if (item.getStar() == 1) {
            tvPingjia.setText("非常差");
        } else if (item.getStar() == 2) {
            tvPingjia.setText("差");
        } else if (item.getStar() == 3) {
            tvPingjia.setText("一般");
        } else if (item.getStar() == 4) {
            tvPingjia.setText("好");
        } else if (item.getStar() == 5) {
            tvPingjia.setText("非常好");
        } else {
            tvPingjia.setText("");
        }

    }
}

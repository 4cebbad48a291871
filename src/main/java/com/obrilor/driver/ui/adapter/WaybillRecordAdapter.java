/*
 * Renders each waybill record as one row of a timeline list, filling in its state, time, three
 * content lines and operator on every bind. Styling depends only on the row's position. Row 0 gets
 * darker text, a red state and an icon chosen from the state string. Every other row is grayed
 * out, and the last row gets its own icon. Because every color, icon and visibility is set in both
 * branches, a recycled row never keeps the look of the record it showed before.
 */
package com.obrilor.driver.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrilor.driver.R;
import com.obrilor.driver.bean.WaybillRecordBean;

import java.util.List;

public class WaybillRecordAdapter  extends BaseQuickAdapter<WaybillRecordBean, BaseViewHolder>{
    /**
     * The layout is fixed to adapter_waybill_record, and the given list becomes the adapter's
     * mData, so the last-row checks below measure this list.
     */
    public WaybillRecordAdapter(Context context, List<WaybillRecordBean> data) {
        super(R.layout.adapter_waybill_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WaybillRecordBean bean) {
        TextView states = helper.getView(R.id.states);
        ImageView icon = helper.getView(R.id.iv_icon);
        TextView operateTime = helper.getView(R.id.operateTime);
        TextView contentThird = helper.getView(R.id.contentThird);
        TextView contentSecond = helper.getView(R.id.contentSecond);
        TextView contentFirst = helper.getView(R.id.contentFirst);
        TextView operator = helper.getView(R.id.operator);
        View lines = helper.getView(R.id.view_lines);
        // All texts are set on every bind so a recycled row never shows leftover text from an
        // earlier record.
        states.setText(bean.getState());
        operateTime.setText( bean.getOperateTime());
        contentThird.setText( bean.getContentThird());
        contentSecond.setText( bean.getContentSecond());
        contentFirst.setText( bean.getContentFirst());
        operator.setText( bean.getOperator());
        // Position 0 is the top row and is the only one highlighted; every other position takes
        // the gray branch.
        if (helper.getAdapterPosition() == 0){
            operateTime.setTextColor(Color.parseColor("#333333"));
            contentThird.setTextColor(Color.parseColor("#333333"));
            contentSecond.setTextColor(Color.parseColor("#333333"));
            contentFirst.setTextColor(Color.parseColor("#333333"));
            operator.setTextColor(Color.parseColor("#333333"));
            states.setTextColor(mContext.getResources().getColor(R.color.text_red));
            // TextUtils.equals is null-safe, so a null state matches neither literal and falls
            // through to the moving icon.
            if (TextUtils.equals("已完成", bean.getState())){
                icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_end));
            }else  if (TextUtils.equals("已接单", bean.getState())){
                icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_bill_start));
            }else{
                icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_moving));
            }

        }else {
            // For example, with 5 records position 4 gets icon_start and positions 1 to 3 get
            // icon_record1. With a single record, position 0 takes the first branch and shows a
            // state icon instead, yet its connecting line is still hidden below, since 0 equals
            // size minus 1.
            if (helper.getAdapterPosition() == mData.size()-1){
                icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_start));
            }else {
                icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_record1));
            }
            operateTime.setTextColor(Color.parseColor("#777777"));
            contentThird.setTextColor(Color.parseColor("#777777"));
            contentSecond.setTextColor(Color.parseColor("#777777"));
            contentFirst.setTextColor(Color.parseColor("#777777"));
            operator.setTextColor(Color.parseColor("#777777"));
            states.setTextColor(Color.parseColor("#777777"));
        }
        // the connecting line is hidden only below the last record; recycled rows get it back
        lines.setVisibility(helper.getAdapterPosition()==mData.size()-1 ? View.INVISIBLE : View.VISIBLE);

    }

}

/*
 * Binds one withdrawable record per row, showing amount, waybill id and plate number, with a
 * checkbox that mirrors the record's select flag.
 */
package com.obrilor.driver.ui.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrilor.driver.R;
import com.obrilor.driver.bean.WithdrawBankBean;

import java.util.List;

public class WhithDrawAdapter extends BaseQuickAdapter<WithdrawBankBean.PageInfoBean.ListBean, BaseViewHolder> {
    public WhithDrawAdapter(Context context, List<WithdrawBankBean.PageInfoBean.ListBean> data) {
        super(R.layout.adapter_whit_draw_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawBankBean.PageInfoBean.ListBean bean) {
        helper.setText(R.id.tv_money, bean.getWithdrawalAmount());
        helper.setText(R.id.tv_waybill_id, bean.getWaybillId());
        helper.setText(R.id.tv_bus_number, bean.getPlateNumber());
        CheckBox checkBox = helper.getView(R.id.cb_select);
        // Only a select value of 1 checks the box; 0 or any other value unchecks it. Setting both
        // states matters because rows are recycled.
        if (bean.getSelect() == 1) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }
}

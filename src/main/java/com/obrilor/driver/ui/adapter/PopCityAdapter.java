/*
 * Binds city rows for a popup list, marking the selected row with a check icon and red text, and
 * collapsing rows whose show flag is off. The type given at construction picks which selection
 * flag counts, so one adapter class can serve two lists over the same beans.
 */
package com.obrilor.driver.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrilor.driver.R;
import com.obrilor.driver.bean.CityBean;

import java.util.List;

public class PopCityAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {

    /**
     * 1 reads the selectup flag; any other value reads selectdown.
     */
    private int type;

    public PopCityAdapter(Context context, List<CityBean> data, int type) {
        super(R.layout.adapter_choice_city_pop, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CityBean item) {

        helper.setText(R.id.tv_current_address, item.getPlace());
        LinearLayout layout = helper.getView(R.id.layout);
        ImageView iv_select = helper.getView(R.id.iv_select);

        // Both branches set color and icon visibility each time, so a recycled row never keeps an
        // earlier selection mark.
        if (type == 1) {
            if (item.getSelectup() == 1) {
                iv_select.setVisibility(View.VISIBLE);
                helper.setTextColor(R.id.tv_current_address, mContext.getResources().getColor(R.color.text_red));
            } else {
                helper.setTextColor(R.id.tv_current_address, mContext.getResources().getColor(R.color.font_black));
                iv_select.setVisibility(View.GONE);
            }
        } else {
            if (item.getSelectdown() == 1) {
                iv_select.setVisibility(View.VISIBLE);
                helper.setTextColor(R.id.tv_current_address, mContext.getResources().getColor(R.color.text_red));
            } else {
                helper.setTextColor(R.id.tv_current_address, mContext.getResources().getColor(R.color.font_black));
                iv_select.setVisibility(View.GONE);
            }
        }

        // Hidden items collapse to zero size so they take no space in the list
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
        // Reassigning the params makes the new size take effect; since both branches set width and
        // height, a row shown again after being hidden gets its wrap-content height and full width
        // back.
        helper.itemView.setLayoutParams(params);


    }


}

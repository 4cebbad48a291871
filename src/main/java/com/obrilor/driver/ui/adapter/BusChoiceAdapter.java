/*
 * Lists AddBusSelectBean option entries, one text row per option's factor. Rows whose show flag is
 * not 1 are hidden by collapsing them to zero size.
 */
package com.obrilor.driver.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrilor.driver.R;
import com.obrilor.driver.bean.AddBusSelectBean;

import java.util.List;

public class BusChoiceAdapter extends BaseQuickAdapter<AddBusSelectBean.ScreensBean, BaseViewHolder> {
    public BusChoiceAdapter(Context context, List<AddBusSelectBean.ScreensBean> objects) {
        super(R.layout.adapter_choice_bus_type, objects);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddBusSelectBean.ScreensBean item) {
        TextView textView = helper.getView(R.id.text_view);
        textView.setText(item.getFactor());
        // Show 1 restores wrap-content height and full width. Any other value sets GONE and 0 by
        // 0, so a filtered-out option leaves no gap. Both branches run so a recycled view drops
        // its old size.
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
        helper.itemView.setLayoutParams(params);
    }
}

/*
 * Binds each filter group to a row showing its name, a single- or multiple-choice label, and a
 * TagFlowLayout of its options drawn by FilterTagItemAdapter. Selection lives on the option beans'
 * select flags, not in the layout. The tag click handler rewrites those flags and then calls
 * notifyDataChanged, so the tag adapter redraws every tag in its selected or plain style.
 */
package com.obrilor.driver.ui.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrilor.driver.R;
import com.obrilor.driver.bean.FilterItemBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class FilterItemAdapter extends BaseQuickAdapter<FilterItemBean, BaseViewHolder> {


    public FilterItemAdapter(Context context, List<FilterItemBean> data) {
        super(R.layout.adapter_filter_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final FilterItemBean item) {
        helper.setText(R.id.tv_name, item.getName());
        TagFlowLayout flowlayout = helper.getView(R.id.flowlayout);
        // A select type of 0 means one choice, with the cap set to one selected tag; any other
        // value allows many, with -1 passed as the cap.
        if (item.getSelectType() == 0) {
            helper.setText(R.id.tv_select_type, "(单选)");
            flowlayout.setMaxSelectCount(1);
        } else {
            helper.setText(R.id.tv_select_type, "(多选)");
            flowlayout.setMaxSelectCount(-1);
        }
        final FilterTagItemAdapter tagItemAdapter = new FilterTagItemAdapter(mContext, item.getScreens());
        flowlayout.setAdapter(tagItemAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // Single choice clears the flag at the remembered current index, then moves the
                // index to the tapped tag and sets its flag; for example, with index 2, tapping 4
                // leaves only option 4 selected.
                if (item.getSelectType() == 0) {//单选
                    item.getScreens().get(item.getCurrentindex()).setSelect(0);
                    item.setCurrentindex(position);
                    item.getScreens().get(item.getCurrentindex()).setSelect(1);
                } else {//多选
                    if (position == 0) {
                        //全部  第一个，剩下取消
                        for (FilterItemBean.ScreensBean screensBean : item.getScreens()) {
                            screensBean.setSelect(0);
                        }
                        item.getScreens().get(position).setSelect(1);
                    } else {
                        item.getScreens().get(0).setSelect(0);
                        item.getScreens().get(position).setSelect((item.getScreens().get(position).getSelect() == 0) ? 1 : 0);
                    }
                }
                tagItemAdapter.notifyDataChanged();
                return true;
            }
        });
    }


}

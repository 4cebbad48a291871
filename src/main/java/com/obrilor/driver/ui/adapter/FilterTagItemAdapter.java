/*
 * Draws each filter option as a freshly inflated text tag whose colors follow the bean's select
 * flag, which FilterItemAdapter flips before asking for a redraw.
 */
package com.obrilor.driver.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obrilor.driver.R;
import com.obrilor.driver.bean.FilterItemBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class FilterTagItemAdapter extends TagAdapter<FilterItemBean.ScreensBean> {

    Context context;

    public FilterTagItemAdapter(Context context, List<FilterItemBean.ScreensBean> mDatas) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, FilterItemBean.ScreensBean bean) {
        // A new view is inflated on every call, so each redraw rebuilds all tags from the beans.
        View view = View.inflate(context, R.layout.pop_filter_item, null);
        TextView tv_name = view.findViewById(R.id.tv_name);
        tv_name.setText(bean.getFactor());

        // A flag of 0 draws black text on the gray outline; any other value draws the red selected
        // style.
        if(bean.getSelect()==0){
            tv_name.setTextColor(context.getResources().getColor(R.color.font_black));
            tv_name.setBackgroundResource(R.drawable.bg_edit_line_gray);
        }else {
            tv_name.setTextColor(context.getResources().getColor(R.color.text_red));
            tv_name.setBackgroundResource(R.drawable.bg_filter_red);
        }

        return view;
    }
}

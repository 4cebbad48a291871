/*
 * Supplies city tags to a TagFlowLayout, inflating a new pop_choice_city view per tag and showing
 * the city's place name; it applies no selected styling of its own.
 */
package com.obrilor.driver.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obrilor.driver.R;
import com.obrilor.driver.bean.CityBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class TagItemAdapter extends TagAdapter<CityBean> {

    /**
     * Held for inflating each tag view.
     */
    Context context;

    public TagItemAdapter(Context context, List<CityBean> mDatas) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, CityBean bean) {
        View view = View.inflate(context, R.layout.pop_choice_city, null);
        TextView tv_name = view.findViewById(R.id.tv_name);
        tv_name.setText(bean.getPlace());
        return view;
    }
}

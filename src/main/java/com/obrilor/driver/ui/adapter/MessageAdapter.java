/*
 * Binds message list rows: title, creation time and summary as text, an unread marker, and the
 * message type's icon loaded through Glide.
 */
package com.obrilor.driver.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrilor.driver.R;
import com.obrilor.driver.bean.AllMessageBean;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<AllMessageBean.AllMessBean.ListBean,BaseViewHolder> {

    public MessageAdapter(Context context, List<AllMessageBean.AllMessBean.ListBean> data) {
        super(R.layout.adapter_message_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllMessageBean.AllMessBean.ListBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, item.getCreateTime());
        helper.setText(R.id.tv_content, item.getSummary());
        ImageView red_point  =helper.getView(R.id.red_point);
        // Unread means readed equals 0; read rows use INVISIBLE rather than GONE, so the marker
        // keeps its space and the row layout does not shift.
        if(item.getReaded()==0){
            red_point.setVisibility(View.VISIBLE);
        }else {
            red_point.setVisibility(View.INVISIBLE);
        }
        ImageView iv_image = helper.getView(R.id.iv_image);
        // The icon is loaded again on each bind, so a recycled row's image is replaced by this
        // item's icon.
        Glide.with(mContext).load(item.getTypeIcon()).into(iv_image);
    }
}

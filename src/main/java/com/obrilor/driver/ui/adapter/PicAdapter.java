/*
 * Shows a list of pictures, each string item being the source handed to Glide for one row's image
 * view.
 */
package com.obrilor.driver.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrilor.driver.R;

import java.util.List;

public class PicAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public PicAdapter(Context context, List<String> data) {
        super(R.layout.adapter_picture_item, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv_image = helper.getView(R.id.iv_image);
        // Glide is bound to the adapter's context and loads anew on each bind.
        Glide.with(mContext).load(item).into(iv_image);
    }
}

/*
 * Shows a list of image URLs or paths, one per row, loading each into the row's ImageView with
 * Glide when BaseQuickAdapter binds the row.
 */
package com.obrilor.driver.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrilor.driver.R;

import java.util.List;

public class BigImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public BigImageAdapter(Context context, List<String> objects) {
        super(R.layout.adapter_image_item, objects);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView=helper.getView(R.id.ivImage);
        // The request is bound to the row's ImageView, so a recycled row's earlier load is
        // replaced by this one.
        Glide.with(mContext)
                .load(item)
                .into(imageView);
    }
}

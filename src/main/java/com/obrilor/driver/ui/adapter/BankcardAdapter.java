/*
 * Shows a wallet's bank cards, one row per BankCardBeansBean, through BaseQuickAdapter, which
 * calls convert each time it binds a row. Each row gets bank name, branch and card number as text,
 * plus a logo and a background image that Glide loads. Taps on the unbind button go to whatever
 * child-click listener the host registers on the adapter.
 */
package com.obrilor.driver.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrilor.driver.R;
import com.obrilor.driver.bean.WalletDetailBean;

import java.util.List;

public class BankcardAdapter extends BaseQuickAdapter<WalletDetailBean.BankCardBeansBean, BaseViewHolder> {
    public BankcardAdapter(Context context, List<WalletDetailBean.BankCardBeansBean> objects) {
        super(R.layout.adapter_bank_card, objects);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletDetailBean.BankCardBeansBean item) {
        helper.setText(R.id.tv_bank_name,item.getBank());
        helper.setText(R.id.tv_bank_detail,item.getBankSub());
        helper.setText(R.id.tv_bank_number,item.getBankCardNum());
        LinearLayout linearLayout=helper.getView(R.id.layout);
        ImageView imageView=helper.getView(R.id.bank_logo);
        // The background goes on a LinearLayout, not an ImageView, so the loaded Drawable is set
        // as that layout's background through a custom target instead of into(view).
        Glide.with(mContext).load(item.getLogoBack()).into(new SimpleTarget<Drawable>(){
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                linearLayout.setBackground(resource);
            }
        });
        Glide.with(mContext).load(item.getLogo()).into(imageView);
        // Sends unbind taps to the adapter's OnItemChildClickListener, which receives this row's
        // position.
        helper.addOnClickListener(R.id.tv_unbind);
    }
}

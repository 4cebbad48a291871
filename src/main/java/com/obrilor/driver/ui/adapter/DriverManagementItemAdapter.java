/*
 * Drives the driver management list, one DriverItemBean per row, showing a Glide-loaded avatar,
 * name, phone, ID number, and a verified badge or status label. Rows whose show flag is not 1
 * collapse. Each row is a SwipeMenuLayout whose detail area and swipe-revealed delete button
 * report to the Clicker passed to setClicker. That Clicker has to be set before rows can be
 * tapped, because both listeners call it directly.
 */
package com.obrilor.driver.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrilor.driver.R;
import com.obrilor.driver.bean.DriverItemBean;
import com.obrilor.driver.view.CircularImage;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public class DriverManagementItemAdapter extends BaseQuickAdapter<DriverItemBean, BaseViewHolder> {
    /**
     * Receiver for detail and delete taps; it is null until setClicker is called.
     */
    private Clicker clicker;

    public DriverManagementItemAdapter(Context context, List<DriverItemBean> objects) {
        super(R.layout.item_linear, objects);
    }

    public Clicker getClicker() {
        return clicker;
    }

    public void setClicker(Clicker clicker) {
        this.clicker = clicker;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DriverItemBean item) {
        final SwipeMenuLayout ll_item = helper.getView(R.id.ll_item);
        CircularImage circularImage = helper.getView(R.id.image_name);
        LinearLayout detail = helper.getView(R.id.layout_detail);
        TextView delete = helper.getView(R.id.tv_item_delete);
        ImageView imageView = helper.getView(R.id.img);
        TextView states = helper.getView(R.id.tv_states);
        // The request is bound to the row's CircularImage, so a recycled row's earlier avatar load
        // is replaced.
        Glide.with(mContext).load(item.getHeadurl()).into(circularImage);
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_phone_num, item.getPhone());
        helper.setText(R.id.tv_body_number, item.getIdCardNum());
        // Verify 1 shows the badge image and hides the label. Values 0 and 2 hide the image and
        // show a fixed label in a fixed colour. Other values leave the recycled view unchanged.
        if (item.getVerify() == 1) {
            imageView.setVisibility(View.VISIBLE);
            states.setVisibility(View.GONE);
        } else if (item.getVerify() == 0) {
            imageView.setVisibility(View.GONE);
            states.setVisibility(View.VISIBLE);
            states.setText("认证中");
            states.setTextColor(Color.parseColor("#FA931A"));
        } else if (item.getVerify() == 2) {
            imageView.setVisibility(View.GONE);
            states.setVisibility(View.VISIBLE);
            states.setText("认证失败");
            states.setTextColor(Color.parseColor("#F50D0D"));
        }
        // Hidden rows become GONE and 0 by 0 so they leave no gap. Both branches set the size
        // because a recycled view may still carry the other state.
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
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, so it reflects later inserts and
                // removals. It is NO_POSITION (-1) while the row is being removed.
                clicker.detail(helper.getAdapterPosition(), item);
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicker.delete(helper.getAdapterPosition(), item);
                // Closes the swipe menu after the callback so the row does not stay open on its
                // delete button.
                ll_item.smoothClose();
            }
        });
    }

    /**
     * Callbacks for a row's detail area and delete button, each given the current adapter position
     * and the bound bean.
     */
    public interface Clicker {
        void detail(int position, DriverItemBean driverItemBean);

        void delete(int position, DriverItemBean driverItemBean);
    }
}

/*
 * Binds the vehicle list, one ChoiceBusBean per row, showing plate, truck type, length and weight.
 * It also tints the plate by colour code, shows a verified badge or a status label, and collapses
 * rows whose show flag is not 1. Each row is a SwipeMenuLayout with a detail area and a
 * swipe-revealed delete button, which report to the Clicker given to setClicker. The choose button
 * reports instead through BaseQuickAdapter's child-click listener. setClicker has to run before
 * rows can be tapped, because both listeners call clicker directly.
 */
package com.obrilor.driver.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrilor.driver.R;
import com.obrilor.driver.bean.ChoiceBusBean;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public class BusAdapter extends BaseQuickAdapter<ChoiceBusBean, BaseViewHolder> {
    /**
     * Receiver for detail and delete taps; it is null until setClicker is called.
     */
    private Clicker clicker;

    public BusAdapter(Context context, List<ChoiceBusBean> objects) {
        super(R.layout.adapter_bus, objects);
    }

    public Clicker getClicker() {
        return clicker;
    }

    public void setClicker(Clicker clicker) {
        this.clicker = clicker;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ChoiceBusBean item) {
        // Choose-button taps go to the adapter's OnItemChildClickListener rather than to clicker.
        helper.addOnClickListener(R.id.tv_choice);
        helper.setText(R.id.bus_numbwe, item.getPlateNumber());
        helper.setText(R.id.tv_bus_type, item.getTruckType());
        helper.setText(R.id.tv_bus_lenth, item.getTruckLength());
        helper.setText(R.id.tv_bus_weight, item.getWeight());
        ImageView imageView = helper.getView(R.id.img);
        TextView states = helper.getView(R.id.tv_states);
        TextView number = helper.getView(R.id.bus_numbwe);
        final SwipeMenuLayout ll_item = helper.getView(R.id.ll_item);
        LinearLayout detail = helper.getView(R.id.layout_detail);
        TextView delete = helper.getView(R.id.tv_item_delete);
        // Plate colour codes 1, 2 and 3 each set a background drawable and a text colour. Any
        // other code leaves whatever the recycled view last had.
        if (item.getPlateColor() == 1) {
            number.setBackgroundResource(R.drawable.bus_yellow);
            number.setTextColor(mContext.getResources().getColor(R.color.font_black));
        } else if (item.getPlateColor() == 2) {
            number.setBackgroundResource(R.drawable.bus_blue);
            number.setTextColor(mContext.getResources().getColor(R.color.white));
        } else if (item.getPlateColor() == 3) {
            number.setBackgroundResource(R.drawable.bus_green);
            number.setTextColor(mContext.getResources().getColor(R.color.font_black));
        }
        // Verify 1 shows the badge image and hides the label. Values 0 and 2 hide the image and
        // show a fixed label in a fixed colour. Other values keep the recycled view's earlier
        // state.
        if (item.getVerify() == 1) {
            imageView.setVisibility(View.VISIBLE);
            states.setVisibility(View.GONE);
        } else if (item.getVerify() == 0) {
            imageView.setVisibility(View.GONE);
            states.setVisibility(View.VISIBLE);
            states.setTextColor(Color.parseColor("#FA931A"));
            states.setText("待审核");
        } else if (item.getVerify() == 2) {
            imageView.setVisibility(View.GONE);
            states.setVisibility(View.VISIBLE);
            states.setTextColor(Color.parseColor("#ff0000"));
            states.setText("未通过");
        }
        // RecyclerView has no per-row hide, so a hidden row is made GONE and sized 0 by 0 to leave
        // no gap. Both branches set the size because a recycled view may still carry the other
        // state.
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
        // Assigning the params again makes the view request a layout with its new size.
        helper.itemView.setLayoutParams(params);
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not at bind time, so it reflects
                // inserts and removals since binding. It is NO_POSITION (-1) while the row is
                // being removed.
                clicker.detail(helper.getAdapterPosition(),item);
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicker.delete(helper.getAdapterPosition(),item);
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
    public interface Clicker{
        void detail(int position,ChoiceBusBean choiceBusBean);
        void delete(int position,ChoiceBusBean choiceBusBean);
    }
}

package com.obrilor.driver.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrilor.driver.CityGeocoder;
import com.obrilor.driver.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the supply tests: list rows as drawn, and taps that the buttons' one-second throttle lets through. */
public final class SupplyTests {

    private SupplyTests() {
    }

    /** The phone in Beijing with a location fix, the location and the other permissions granted. */
    public static void phoneInBeijing(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        CityGeocoder.at(116.4074, 39.9042, "北京市");
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The rows of the screen's list as its adapter draws them: the texts of the views, "|" after each row. */
    public static String rows(Activity screen, int... ids) {
        return rows((RecyclerView) screen.findViewById(R.id.recycle_view), ids);
    }

    public static String rows(RecyclerView list, int... ids) {
        RecyclerView.Adapter adapter = list.getAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (holder.itemView.findViewById(ids[0]) != null) {
                out.append(texts(holder.itemView, ids)).append('|');
            }
        }
        return out.toString();
    }

    /** The rows a dialog's list shows (laid out and visible). */
    public static String shown(Dialog dialog, int... ids) {
        RecyclerView list = dialog.findViewById(R.id.recycle_view);
        ShadowLooper.idleMainLooper();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).getVisibility() == View.VISIBLE) {
                out.append(texts(list.getChildAt(i), ids)).append('|');
            }
        }
        return out.toString();
    }

    /** The laid-out row at that position of a dialog's list. */
    public static View row(Dialog dialog, int position) {
        RecyclerView list = dialog.findViewById(R.id.recycle_view);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String texts(View row, int... ids) {
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            View v = row.findViewById(id);
            if (v instanceof TextView) {
                out.append(out.length() == 0 ? "" : " ").append(((TextView) v).getText());
            }
        }
        return out.toString();
    }
}

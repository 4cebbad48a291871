/*
 * Finds the tab strip and the pager in the fragment's root view by id and stores them in its
 * fields, throwing if either is absent or of another type. unbind sets both fields back to null
 * and throws IllegalStateException if it is called a second time.
 */
package com.obrilor.driver.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obrilor.driver.R;

public class SettlementFragment_ViewBinding implements Unbinder {
    private SettlementFragment target;

    public SettlementFragment_ViewBinding(SettlementFragment target, View source) {
        this.target = target;

        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        SettlementFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated unbind fails at the guard above.
        this.target = null;

        target.tabs = null;
        target.viewpager = null;
    }
}

/*
 * Wires WaybillFragment's TabLayout and ViewPager from its inflated layout by id, throwing if
 * either is missing or has another type. unbind nulls both fields, and a second call throws
 * IllegalStateException because target has already been cleared.
 */
package com.obrilor.driver.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obrilor.driver.R;

public class WaybillFragment_ViewBinding implements Unbinder {
  private WaybillFragment target;

  @UiThread
  public WaybillFragment_ViewBinding(WaybillFragment target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaybillFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewpager = null;
  }
}

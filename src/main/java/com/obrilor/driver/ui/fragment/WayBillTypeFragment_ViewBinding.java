/*
 * Wires WayBillTypeFragment's RecyclerView and SwipeRefreshLayout from its inflated layout by id.
 * findRequiredViewAsType throws if either view is missing or has another type. unbind clears both
 * fields, and a second call throws IllegalStateException because target is already null.
 */
package com.obrilor.driver.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrilor.driver.R;

public class WayBillTypeFragment_ViewBinding implements Unbinder {
  private WayBillTypeFragment target;

  @UiThread
  public WayBillTypeFragment_ViewBinding(WayBillTypeFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.swipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WayBillTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any later code in the fragment that touches these two fields sees null.
    target.recycleView = null;
    target.swipeRefreshWidget = null;
  }
}

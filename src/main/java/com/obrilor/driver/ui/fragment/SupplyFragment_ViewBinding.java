/*
 * Wires three views of SupplyFragment by id: the DropDownMenu and the views under tv_scan_code and
 * tv_message. findRequiredViewAsType throws if any of them is missing or has another type. unbind
 * nulls all three fields and throws IllegalStateException if it is called again.
 */
package com.obrilor.driver.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrilor.driver.R;
import com.obrilor.driver.view.DropDownMenu;

public class SupplyFragment_ViewBinding implements Unbinder {
  private SupplyFragment target;

  @UiThread
  public SupplyFragment_ViewBinding(SupplyFragment target, View source) {
    this.target = target;

    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
    // Both tvScanCode and tvMessage are bound as ImageView, so the layout views with these ids
    // must be ImageViews or subclasses.
    target.tvScanCode = Utils.findRequiredViewAsType(source, R.id.tv_scan_code, "field 'tvScanCode'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDropDownMenu = null;
    target.tvScanCode = null;
    target.tvMessage = null;
  }
}

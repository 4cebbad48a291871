/*
 * Finds the two @BindView text views of DealSupplySuccessActivity under a root view and assigns
 * them, and unbind nulls them again. The single-argument constructor roots the lookup at the
 * window's decor view.
 */
package com.obrilor.driver.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrilor.driver.R;

public class DealSupplySuccessActivity_ViewBinding implements Unbinder {
  private DealSupplySuccessActivity target;

  public DealSupplySuccessActivity_ViewBinding(DealSupplySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DealSupplySuccessActivity_ViewBinding(DealSupplySuccessActivity target, View source) {
    this.target = target;

    target.tvShowSupply = Utils.findRequiredViewAsType(source, R.id.tv_show_supply, "field 'tvShowSupply'", TextView.class);
    target.tvKnow = Utils.findRequiredViewAsType(source, R.id.tv_know, "field 'tvKnow'", TextView.class);
  }

  /**
   * Throws on a second call, since target is cleared the first time.
   */
  @Override
  public void unbind() {
    DealSupplySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShowSupply = null;
    target.tvKnow = null;
  }
}

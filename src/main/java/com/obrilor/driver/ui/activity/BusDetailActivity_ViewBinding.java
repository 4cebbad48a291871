/*
 * Binds each view field of BusDetailActivity to its layout view by id, and later clears those
 * fields. The constructor looks up every id in a source view (by default the activity's decor
 * view) and stops with the field's name if a view is missing or of the wrong type. unbind sets the
 * same fields to null so the activity no longer holds its views. It can succeed only once per
 * instance.
 */
package com.obrilor.driver.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrilor.driver.R;

/**
 * Holds the target only between construction and unbind. A null target marks the bindings as
 * cleared.
 */
public class BusDetailActivity_ViewBinding implements Unbinder {
  private BusDetailActivity target;

  /**
   * Searches the whole window through its decor view, so the content view must already be set when
   * this runs.
   */
  public BusDetailActivity_ViewBinding(BusDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup uses the quoted field name in its error message. An absent id or a view of another
   * class therefore fails at bind time instead of causing a null field later.
   */
  public BusDetailActivity_ViewBinding(BusDetailActivity target, View source) {
    this.target = target;

    target.navLeftText = Utils.findRequiredViewAsType(source, R.id.nav_left_text, "field 'navLeftText'", ImageButton.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.navRightTextButton = Utils.findRequiredViewAsType(source, R.id.nav_right_text_button, "field 'navRightTextButton'", TextView.class);
    target.navRightImgeButton = Utils.findRequiredViewAsType(source, R.id.nav_right_imge_button, "field 'navRightImgeButton'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvBusNumber = Utils.findRequiredViewAsType(source, R.id.tv_bus_number, "field 'tvBusNumber'", TextView.class);
    target.tvBusType = Utils.findRequiredViewAsType(source, R.id.tv_bus_type, "field 'tvBusType'", TextView.class);
    target.tvBusLenth = Utils.findRequiredViewAsType(source, R.id.tv_bus_lenth, "field 'tvBusLenth'", TextView.class);
    target.ivImage1 = Utils.findRequiredViewAsType(source, R.id.iv_image1, "field 'ivImage1'", ImageView.class);
    target.ivImage2 = Utils.findRequiredViewAsType(source, R.id.iv_image2, "field 'ivImage2'", ImageView.class);
    target.ivImage3 = Utils.findRequiredViewAsType(source, R.id.iv_image3, "field 'ivImage3'", ImageView.class);
    target.ivImage4 = Utils.findRequiredViewAsType(source, R.id.iv_image4, "field 'ivImage4'", ImageView.class);
    target.ivImage5 = Utils.findRequiredViewAsType(source, R.id.iv_image5, "field 'ivImage5'", ImageView.class);
    target.tvBind = Utils.findRequiredViewAsType(source, R.id.tv_bind, "field 'tvBind'", TextView.class);
    target.busNumber = Utils.findRequiredViewAsType(source, R.id.bus_number, "field 'busNumber'", TextView.class);
    target.tvUnbind = Utils.findRequiredViewAsType(source, R.id.tv_unbind, "field 'tvUnbind'", TextView.class);
    target.driverLayout = Utils.findRequiredViewAsType(source, R.id.driver_layout, "field 'driverLayout'", LinearLayout.class);
    target.deleteBus = Utils.findRequiredViewAsType(source, R.id.delete_bus, "field 'deleteBus'", TextView.class);
    target.defeatReason = Utils.findRequiredViewAsType(source, R.id.defeat_reason, "field 'defeatReason'", TextView.class);
    target.deleteBus2 = Utils.findRequiredViewAsType(source, R.id.delete_bus2, "field 'deleteBus2'", TextView.class);
    target.tvReSubmit = Utils.findRequiredViewAsType(source, R.id.tv_re_submit, "field 'tvReSubmit'", TextView.class);
    target.failLayout = Utils.findRequiredViewAsType(source, R.id.fail_layout, "field 'failLayout'", LinearLayout.class);
    target.layoutImage5 = Utils.findRequiredViewAsType(source, R.id.layout_image5, "field 'layoutImage5'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BusDetailActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are reset, so the check above trips on any later
    // call.
    this.target = null;

    target.navLeftText = null;
    target.centerTitle = null;
    target.navRightTextButton = null;
    target.navRightImgeButton = null;
    target.toolbar = null;
    target.tvBusNumber = null;
    target.tvBusType = null;
    target.tvBusLenth = null;
    target.ivImage1 = null;
    target.ivImage2 = null;
    target.ivImage3 = null;
    target.ivImage4 = null;
    target.ivImage5 = null;
    target.tvBind = null;
    target.busNumber = null;
    target.tvUnbind = null;
    target.driverLayout = null;
    target.deleteBus = null;
    target.defeatReason = null;
    target.deleteBus2 = null;
    target.tvReSubmit = null;
    target.failLayout = null;
    target.layoutImage5 = null;
  }
}

/*
 * Binds the views of the second waybill detail screen into the fields of a WayBillDetail2Activity,
 * and later clears those fields. The constructor finds each view id under a root view, casts the
 * view to its widget class and stores it on the target activity. unbind drops each of those
 * references and the link to the activity. The binding must be built after the activity's layout
 * is in place, and unbind may be called only once per instance.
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
 * Implements ButterKnife's Unbinder so that whoever holds this binding can release the views. It
 * shares most fields with WayBillDetailActivity_ViewBinding, but only this one binds tvTotalPrice,
 * tvButton1, tvButton2 and tvStates.
 */
public class WayBillDetail2Activity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled. It is non-null from construction until unbind, and null
   * afterwards marks the binding as spent.
   */
  private WayBillDetail2Activity target;

  /**
   * Uses the window's decor view as the search root. This finds the layout's views only if the
   * content view has already been set; otherwise the first required lookup throws.
   */
  public WayBillDetail2Activity_ViewBinding(WayBillDetail2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does the actual binding from any root view, so a caller can limit the search to a subtree.
   * Each lookup is required: an id missing under source, or a view of another class, makes
   * ButterKnife throw an IllegalStateException whose message includes the quoted field text. The
   * layout and these types must therefore change together.
   */
  public WayBillDetail2Activity_ViewBinding(WayBillDetail2Activity target, View source) {
    this.target = target;

    // Lookups do not depend on each other, so their order has no effect. If one throws, the fields
    // assigned before it stay set and the later ones keep whatever they held.
    target.navLeftText = Utils.findRequiredViewAsType(source, R.id.nav_left_text, "field 'navLeftText'", ImageButton.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.navRightTextButton = Utils.findRequiredViewAsType(source, R.id.nav_right_text_button, "field 'navRightTextButton'", TextView.class);
    target.navRightImgeButton = Utils.findRequiredViewAsType(source, R.id.nav_right_imge_button, "field 'navRightImgeButton'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvWaybillNumber = Utils.findRequiredViewAsType(source, R.id.tv_waybill_number, "field 'tvWaybillNumber'", TextView.class);
    target.ivCopy = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'ivCopy'", ImageView.class);
    target.tvWaybillRecord = Utils.findRequiredViewAsType(source, R.id.tv_waybill_record, "field 'tvWaybillRecord'", TextView.class);
    target.tvLoad = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'tvLoad'", TextView.class);
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contactName, "field 'tvContactName'", TextView.class);
    target.tvSendContactphone = Utils.findRequiredViewAsType(source, R.id.tv_sendContactphone, "field 'tvSendContactphone'", TextView.class);
    target.imageSendPhone = Utils.findRequiredViewAsType(source, R.id.image_send_phone, "field 'imageSendPhone'", ImageView.class);
    target.tvUnLoad = Utils.findRequiredViewAsType(source, R.id.tv_un_load, "field 'tvUnLoad'", TextView.class);
    target.tvReceivecontactname = Utils.findRequiredViewAsType(source, R.id.tv_receivecontactname, "field 'tvReceivecontactname'", TextView.class);
    target.tvReceivePhone = Utils.findRequiredViewAsType(source, R.id.tv_receive_phone, "field 'tvReceivePhone'", TextView.class);
    target.imageReceivePhone = Utils.findRequiredViewAsType(source, R.id.image_receive_phone, "field 'imageReceivePhone'", ImageView.class);
    target.tvLocalDistanceStr = Utils.findRequiredViewAsType(source, R.id.tv_localDistanceStr, "field 'tvLocalDistanceStr'", TextView.class);
    target.tvDistanceStr = Utils.findRequiredViewAsType(source, R.id.tv_distanceStr, "field 'tvDistanceStr'", TextView.class);
    target.tvNavigation = Utils.findRequiredViewAsType(source, R.id.tv_navigation, "field 'tvNavigation'", TextView.class);
    target.tvUpTime = Utils.findRequiredViewAsType(source, R.id.tv_up_time, "field 'tvUpTime'", TextView.class);
    target.tvDownTime = Utils.findRequiredViewAsType(source, R.id.tv_down_time, "field 'tvDownTime'", TextView.class);
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoods'", TextView.class);
    target.tvPlanLoad = Utils.findRequiredViewAsType(source, R.id.tv_planLoad, "field 'tvPlanLoad'", TextView.class);
    target.tvTruck = Utils.findRequiredViewAsType(source, R.id.tv_truck, "field 'tvTruck'", TextView.class);
    target.tvSoundLosston = Utils.findRequiredViewAsType(source, R.id.tv_soundLosston, "field 'tvSoundLosston'", TextView.class);
    // soundLosstonLayout, sendLayout, arraivalLayout and image2Layout are cast to LinearLayout, so
    // in the layout they must be LinearLayout or a subclass of it.
    target.soundLosstonLayout = Utils.findRequiredViewAsType(source, R.id.soundLosston_layout, "field 'soundLosstonLayout'", LinearLayout.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
    target.tvSendWeight = Utils.findRequiredViewAsType(source, R.id.tv_send_weight, "field 'tvSendWeight'", TextView.class);
    target.sendImage = Utils.findRequiredViewAsType(source, R.id.send_image, "field 'sendImage'", ImageView.class);
    target.sendLayout = Utils.findRequiredViewAsType(source, R.id.send_layout, "field 'sendLayout'", LinearLayout.class);
    target.tvArraivalTime = Utils.findRequiredViewAsType(source, R.id.tv_arraival_time, "field 'tvArraivalTime'", TextView.class);
    target.tvArraivalWeight = Utils.findRequiredViewAsType(source, R.id.tv_arraival_weight, "field 'tvArraivalWeight'", TextView.class);
    target.ivImage1 = Utils.findRequiredViewAsType(source, R.id.iv_image1, "field 'ivImage1'", ImageView.class);
    target.ivImage2 = Utils.findRequiredViewAsType(source, R.id.iv_image2, "field 'ivImage2'", ImageView.class);
    target.arraivalLayout = Utils.findRequiredViewAsType(source, R.id.arraival_layout, "field 'arraivalLayout'", LinearLayout.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvCarDriver = Utils.findRequiredViewAsType(source, R.id.tv_car_driver, "field 'tvCarDriver'", TextView.class);
    target.tvCarPhone = Utils.findRequiredViewAsType(source, R.id.tv_car_phone, "field 'tvCarPhone'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvButton1 = Utils.findRequiredViewAsType(source, R.id.tv_button1, "field 'tvButton1'", TextView.class);
    target.tvButton2 = Utils.findRequiredViewAsType(source, R.id.tv_button2, "field 'tvButton2'", TextView.class);
    target.tvStates = Utils.findRequiredViewAsType(source, R.id.tv_states, "field 'tvStates'", TextView.class);
    target.image2Layout = Utils.findRequiredViewAsType(source, R.id.image2_layout, "field 'image2Layout'", LinearLayout.class);
  }

  /**
   * Releases the views so that the activity no longer holds them once its views are gone.
   */
  @Override
  public void unbind() {
    WayBillDetail2Activity target = this.target;
    // A second call on the same binding fails here instead of doing nothing, because the first
    // call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field the constructor assigned is reset here, in the same order. A field added to the
    // constructor needs a matching line here, or the activity keeps holding that view.
    target.navLeftText = null;
    target.centerTitle = null;
    target.navRightTextButton = null;
    target.navRightImgeButton = null;
    target.toolbar = null;
    target.tvWaybillNumber = null;
    target.ivCopy = null;
    target.tvWaybillRecord = null;
    target.tvLoad = null;
    target.tvContactName = null;
    target.tvSendContactphone = null;
    target.imageSendPhone = null;
    target.tvUnLoad = null;
    target.tvReceivecontactname = null;
    target.tvReceivePhone = null;
    target.imageReceivePhone = null;
    target.tvLocalDistanceStr = null;
    target.tvDistanceStr = null;
    target.tvNavigation = null;
    target.tvUpTime = null;
    target.tvDownTime = null;
    target.tvGoods = null;
    target.tvPlanLoad = null;
    target.tvTruck = null;
    target.tvSoundLosston = null;
    target.soundLosstonLayout = null;
    target.tvSendTime = null;
    target.tvSendWeight = null;
    target.sendImage = null;
    target.sendLayout = null;
    target.tvArraivalTime = null;
    target.tvArraivalWeight = null;
    target.ivImage1 = null;
    target.ivImage2 = null;
    target.arraivalLayout = null;
    target.tvCarNumber = null;
    target.tvCarDriver = null;
    target.tvCarPhone = null;
    target.tvTotalPrice = null;
    target.tvButton1 = null;
    target.tvButton2 = null;
    target.tvStates = null;
    target.image2Layout = null;
  }
}

/*
 * Connects the waybill detail layout to a WayBillDetailActivity. On construction, each view id is
 * found under a root view, checked against its widget class and written into the matching activity
 * field; unbind later sets all those fields back to null. The only state is the target reference,
 * which shows whether the binding is still live. A binding is built after the content view exists
 * and is unbound at most once.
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
 * Only this binding sets tvDriverBus, tvChoiceBus, tvCancleWaybill, tvSureSend, buttonLayout,
 * layoutStates3, tvSure and tvDelete. The other detail binding has tvTotalPrice, tvButton1,
 * tvButton2 and tvStates instead.
 */
public class WayBillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means unbind has already run.
   */
  private WayBillDetailActivity target;

  /**
   * Searches from the decor view, so the lookups cover the whole window, toolbar included. The
   * activity's layout has to be set before this is called.
   */
  public WayBillDetailActivity_ViewBinding(WayBillDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A caller may pass a narrower root, but then every id below must lie inside it. Each lookup is
   * required and throws when its view is absent or has an unexpected class.
   */
  public WayBillDetailActivity_ViewBinding(WayBillDetailActivity target, View source) {
    this.target = target;

    // The quoted string is used only in the error message, to name the field that could not be
    // bound.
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
    target.soundLosstonLayout = Utils.findRequiredViewAsType(source, R.id.soundLosston_layout, "field 'soundLosstonLayout'", LinearLayout.class);
    // Fields are assigned one by one, so an exception part-way leaves the earlier ones set and the
    // rest untouched.
    target.tvDriverBus = Utils.findRequiredViewAsType(source, R.id.tv_driver_bus, "field 'tvDriverBus'", TextView.class);
    target.tvChoiceBus = Utils.findRequiredViewAsType(source, R.id.tv_choice_bus, "field 'tvChoiceBus'", TextView.class);
    target.tvCancleWaybill = Utils.findRequiredViewAsType(source, R.id.tv_cancle_waybill, "field 'tvCancleWaybill'", TextView.class);
    target.tvSureSend = Utils.findRequiredViewAsType(source, R.id.tv_sure_send, "field 'tvSureSend'", TextView.class);
    target.tvSendWeight = Utils.findRequiredViewAsType(source, R.id.tv_send_weight, "field 'tvSendWeight'", TextView.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
    target.sendImage = Utils.findRequiredViewAsType(source, R.id.send_image, "field 'sendImage'", ImageView.class);
    target.tvArraivalTime = Utils.findRequiredViewAsType(source, R.id.tv_arraival_time, "field 'tvArraivalTime'", TextView.class);
    target.tvArraivalWeight = Utils.findRequiredViewAsType(source, R.id.tv_arraival_weight, "field 'tvArraivalWeight'", TextView.class);
    target.ivImage1 = Utils.findRequiredViewAsType(source, R.id.iv_image1, "field 'ivImage1'", ImageView.class);
    target.ivImage2 = Utils.findRequiredViewAsType(source, R.id.iv_image2, "field 'ivImage2'", ImageView.class);
    target.arraivalLayout = Utils.findRequiredViewAsType(source, R.id.arraival_layout, "field 'arraivalLayout'", LinearLayout.class);
    // buttonLayout and layoutStates3 are cast to LinearLayout, so the layout must use that class
    // or a subclass for them.
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'buttonLayout'", LinearLayout.class);
    target.sendLayout = Utils.findRequiredViewAsType(source, R.id.send_layout, "field 'sendLayout'", LinearLayout.class);
    target.layoutStates3 = Utils.findRequiredViewAsType(source, R.id.layout_states3, "field 'layoutStates3'", LinearLayout.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvCarDriver = Utils.findRequiredViewAsType(source, R.id.tv_car_driver, "field 'tvCarDriver'", TextView.class);
    target.tvCarPhone = Utils.findRequiredViewAsType(source, R.id.tv_car_phone, "field 'tvCarPhone'", TextView.class);
    // The toolbar views are bound after the body views here, unlike in the second detail binding.
    // This has no effect because each lookup is independent.
    target.navLeftText = Utils.findRequiredViewAsType(source, R.id.nav_left_text, "field 'navLeftText'", ImageButton.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.navRightTextButton = Utils.findRequiredViewAsType(source, R.id.nav_right_text_button, "field 'navRightTextButton'", TextView.class);
    target.navRightImgeButton = Utils.findRequiredViewAsType(source, R.id.nav_right_imge_button, "field 'navRightImgeButton'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.image2Layout = Utils.findRequiredViewAsType(source, R.id.image2_layout, "field 'image2Layout'", LinearLayout.class);
  }

  /**
   * Drops the view references held through the activity, so they are not kept alive after the
   * views are discarded.
   */
  @Override
  public void unbind() {
    WayBillDetailActivity target = this.target;
    // A repeat call throws IllegalStateException instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list matches the constructor field for field. When a field is added or removed there,
    // it must change here too, so that no view reference outlives unbind.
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
    target.tvDriverBus = null;
    target.tvChoiceBus = null;
    target.tvCancleWaybill = null;
    target.tvSureSend = null;
    target.tvSendWeight = null;
    target.tvSendTime = null;
    target.sendImage = null;
    target.tvArraivalTime = null;
    target.tvArraivalWeight = null;
    target.ivImage1 = null;
    target.ivImage2 = null;
    target.arraivalLayout = null;
    target.buttonLayout = null;
    target.sendLayout = null;
    target.layoutStates3 = null;
    target.tvSure = null;
    target.tvDelete = null;
    target.tvCarNumber = null;
    target.tvCarDriver = null;
    target.tvCarPhone = null;
    target.navLeftText = null;
    target.centerTitle = null;
    target.navRightTextButton = null;
    target.navRightImgeButton = null;
    target.toolbar = null;
    target.image2Layout = null;
  }
}

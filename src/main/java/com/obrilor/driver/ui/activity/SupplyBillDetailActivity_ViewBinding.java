/*
 * Connects SupplyBillDetailActivity's view fields to the views in its layout. The constructor
 * looks up each id under a root view and assigns the view, typed to match its field. unbind clears
 * those same fields and drops the target reference, so it can run only once for each binding. A
 * binding must be created after the layout is in place, because every lookup is required.
 */
package com.obrilor.driver.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrilor.driver.R;
import com.obrilor.driver.view.TimerTextView;

public class SupplyBillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here means the bindings are already
   * cleared.
   */
  private SupplyBillDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so views anywhere in the activity's content
   * are found. Because of this, the content view must already be set when this constructor runs.
   */
  @UiThread
  public SupplyBillDetailActivity_ViewBinding(SupplyBillDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplyBillDetailActivity_ViewBinding(SupplyBillDetailActivity target, View source) {
    // The target is stored first so that unbind can later reach the same activity.
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing or the view has another type. The
    // quoted field name only feeds that error message, so it must stay in step with the field it
    // names.
    target.tvChoiceBus = Utils.findRequiredViewAsType(source, R.id.tv_choice_bus, "field 'tvChoiceBus'", TextView.class);
    target.tvDealSupply = Utils.findRequiredViewAsType(source, R.id.tv_deal_supply, "field 'tvDealSupply'", TextView.class);
    target.tvNavigation = Utils.findRequiredViewAsType(source, R.id.tv_navigation, "field 'tvNavigation'", TextView.class);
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
    target.tvUpTime = Utils.findRequiredViewAsType(source, R.id.tv_up_time, "field 'tvUpTime'", TextView.class);
    target.tvDownTime = Utils.findRequiredViewAsType(source, R.id.tv_down_time, "field 'tvDownTime'", TextView.class);
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoods'", TextView.class);
    target.tvPlanLoad = Utils.findRequiredViewAsType(source, R.id.tv_planLoad, "field 'tvPlanLoad'", TextView.class);
    target.tvTruck = Utils.findRequiredViewAsType(source, R.id.tv_truck, "field 'tvTruck'", TextView.class);
    // This id must point to a LinearLayout, unlike the TextViews around it.
    target.soundLosstonLayout = Utils.findRequiredViewAsType(source, R.id.soundLosston_layout, "field 'soundLosstonLayout'", LinearLayout.class);
    target.tvSoundLosston = Utils.findRequiredViewAsType(source, R.id.tv_soundLosston, "field 'tvSoundLosston'", TextView.class);
    // The view at tv_text_time must be a TimerTextView in the layout, or this lookup fails.
    target.tvTextTime = Utils.findRequiredViewAsType(source, R.id.tv_text_time, "field 'tvTextTime'", TimerTextView.class);
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", LinearLayout.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvDriverBus = Utils.findRequiredViewAsType(source, R.id.tv_driver_bus, "field 'tvDriverBus'", TextView.class);
  }

  @Override
  public void unbind() {
    SupplyBillDetailActivity target = this.target;
    // A second unbind fails fast here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so any later unbind call takes the throw above.
    this.target = null;

    // Each field assigned in the constructor is nulled here, so the activity keeps no views after
    // unbind. Adding a view to one list needs a matching line in the other.
    target.tvChoiceBus = null;
    target.tvDealSupply = null;
    target.tvNavigation = null;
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
    target.tvUpTime = null;
    target.tvDownTime = null;
    target.tvGoods = null;
    target.tvPlanLoad = null;
    target.tvTruck = null;
    target.soundLosstonLayout = null;
    target.tvSoundLosston = null;
    target.tvTextTime = null;
    target.layoutTime = null;
    target.tvFee = null;
    target.tvDriverBus = null;
  }
}

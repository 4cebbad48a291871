/*
 * Looks up the eighteen view fields of a ComplaintDetailActivity by resource id and sets them back
 * to null on unbind. The one-argument constructor searches the window's decor view, so it must run
 * after the content view is set. Every lookup goes through Utils.findRequiredViewAsType, which
 * throws when the id is absent or the view has another class, so each of these ids has to exist in
 * the layout. The quoted field name appears in that error. unbind can run once; calling it again
 * throws.
 */
package com.obrilor.driver.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrilor.driver.R;

public class ComplaintDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. unbind nulls it, and that marks the binding as cleared.
   */
  private ComplaintDetailActivity target;

  @UiThread
  public ComplaintDetailActivity_ViewBinding(ComplaintDetailActivity target) {
    // The root of the whole window is the starting point for all the lookups below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintDetailActivity_ViewBinding(ComplaintDetailActivity target, View source) {
    this.target = target;

    // A bound view added to the activity needs a lookup here and a matching null assignment in
    // unbind.
    target.navLeftText = Utils.findRequiredViewAsType(source, R.id.nav_left_text, "field 'navLeftText'", ImageButton.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.navRightTextButton = Utils.findRequiredViewAsType(source, R.id.nav_right_text_button, "field 'navRightTextButton'", TextView.class);
    target.navRightImgeButton = Utils.findRequiredViewAsType(source, R.id.nav_right_imge_button, "field 'navRightImgeButton'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvShipper = Utils.findRequiredViewAsType(source, R.id.tv_shipper, "field 'tvShipper'", TextView.class);
    target.tvWaybillNumber = Utils.findRequiredViewAsType(source, R.id.tv_waybill_number, "field 'tvWaybillNumber'", TextView.class);
    target.upCity = Utils.findRequiredViewAsType(source, R.id.up_city, "field 'upCity'", TextView.class);
    target.upCountry = Utils.findRequiredViewAsType(source, R.id.up_country, "field 'upCountry'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvFeeTime = Utils.findRequiredViewAsType(source, R.id.tv_fee_time, "field 'tvFeeTime'", TextView.class);
    target.downCity = Utils.findRequiredViewAsType(source, R.id.down_city, "field 'downCity'", TextView.class);
    target.downCountry = Utils.findRequiredViewAsType(source, R.id.down_country, "field 'downCountry'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // recycleView must be a RecyclerView; the activity sets a grid layout manager and a picture
    // adapter on it.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    // tvSubmit must be a TextView; the activity sets its label and listens to its clicks.
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    target.feedbackLayout = Utils.findRequiredViewAsType(source, R.id.feedback_layout, "field 'feedbackLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ComplaintDetailActivity target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding gives up its reference to the activity before clearing the fields.
    this.target = null;

    // From here on, every bound field in the activity is null, so code that still reaches them,
    // such as a late presenter reply, would fail.
    target.navLeftText = null;
    target.centerTitle = null;
    target.navRightTextButton = null;
    target.navRightImgeButton = null;
    target.toolbar = null;
    target.tvShipper = null;
    target.tvWaybillNumber = null;
    target.upCity = null;
    target.upCountry = null;
    target.tvDistance = null;
    target.tvFeeTime = null;
    target.downCity = null;
    target.downCountry = null;
    target.tvContent = null;
    target.recycleView = null;
    // The click subscription on tvSubmit keeps working independently of this field being set to
    // null.
    target.tvSubmit = null;
    target.tvFeedback = null;
    target.feedbackLayout = null;
  }
}

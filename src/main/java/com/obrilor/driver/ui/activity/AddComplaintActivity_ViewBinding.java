/*
 * Finds each view AddComplaintActivity declares with @BindView, by the same resource IDs, and
 * writes it into that activity's fields, then nulls the fields again on unbind. This covers the
 * toolbar and its buttons, the two target buttons, the waybill picker and route panel, the content
 * box and its counter, the photo grid and the submit button: twenty fields in all. Both
 * constructors reach the two-argument one. A missing ID or a view of the wrong class makes
 * Utils.findRequiredViewAsType fail, and the field text it is given names the field in that
 * failure. The binding holds its target until unbind, which succeeds only once.
 */
package com.obrilor.driver.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrilor.driver.R;

public class AddComplaintActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to detect a second call.
   */
  private AddComplaintActivity target;

  public AddComplaintActivity_ViewBinding(AddComplaintActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each assignment reads one ID from the given root and casts the view to the field's type; the
   * types must match the layout.
   */
  public AddComplaintActivity_ViewBinding(AddComplaintActivity target, View source) {
    this.target = target;

    target.navLeftText = Utils.findRequiredViewAsType(source, R.id.nav_left_text, "field 'navLeftText'", ImageButton.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.navRightTextButton = Utils.findRequiredViewAsType(source, R.id.nav_right_text_button, "field 'navRightTextButton'", TextView.class);
    target.navRightImgeButton = Utils.findRequiredViewAsType(source, R.id.nav_right_imge_button, "field 'navRightImgeButton'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvShipper = Utils.findRequiredViewAsType(source, R.id.tv_shipper, "field 'tvShipper'", TextView.class);
    target.tvPlatform = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'tvPlatform'", TextView.class);
    target.tvChoiceWaybill = Utils.findRequiredViewAsType(source, R.id.tv_choice_waybill, "field 'tvChoiceWaybill'", TextView.class);
    target.tvWaybillNumber = Utils.findRequiredViewAsType(source, R.id.tv_waybill_number, "field 'tvWaybillNumber'", TextView.class);
    target.upCity = Utils.findRequiredViewAsType(source, R.id.up_city, "field 'upCity'", TextView.class);
    target.upCountry = Utils.findRequiredViewAsType(source, R.id.up_country, "field 'upCountry'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvFeeTime = Utils.findRequiredViewAsType(source, R.id.tv_fee_time, "field 'tvFeeTime'", TextView.class);
    target.downCity = Utils.findRequiredViewAsType(source, R.id.down_city, "field 'downCity'", TextView.class);
    target.downCountry = Utils.findRequiredViewAsType(source, R.id.down_country, "field 'downCountry'", TextView.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
    target.tvEditNum = Utils.findRequiredViewAsType(source, R.id.tv_edit_num, "field 'tvEditNum'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.layoutShowBill = Utils.findRequiredViewAsType(source, R.id.layout_show_bill, "field 'layoutShowBill'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first so the fields can still be cleared after the binding drops its
    // reference to the activity.
    AddComplaintActivity target = this.target;
    // Calling unbind twice throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Released before the views are cleared, so this object no longer refers to the activity even
    // while the clearing runs.
    this.target = null;

    target.navLeftText = null;
    target.centerTitle = null;
    target.navRightTextButton = null;
    target.navRightImgeButton = null;
    target.toolbar = null;
    target.tvShipper = null;
    target.tvPlatform = null;
    target.tvChoiceWaybill = null;
    target.tvWaybillNumber = null;
    target.upCity = null;
    target.upCountry = null;
    target.tvDistance = null;
    target.tvFeeTime = null;
    target.downCity = null;
    target.downCountry = null;
    target.edContent = null;
    target.tvEditNum = null;
    target.recycleView = null;
    target.tvSubmit = null;
    target.layoutShowBill = null;
  }
}

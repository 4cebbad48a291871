/*
 * Finds and type-checks each view that AddEvaluationActivity declares with @BindView, writes it
 * into the activity's fields, and clears those fields again on unbind. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches a given root.
 * Because the target reference is cleared first, a second unbind throws.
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

import per.wsj.library.AndRatingBar;

public class AddEvaluationActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the views. It is set to null on unbind, which marks this binding as
   * used.
   */
  private AddEvaluationActivity target;

  public AddEvaluationActivity_ViewBinding(AddEvaluationActivity target) {
    // The decor view covers the whole window, so the content must already be set when this runs.
    // Otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AddEvaluationActivity_ViewBinding(AddEvaluationActivity target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted field description when the ID is missing or the
    // view has another class, so a mismatch between layout and fields shows up at bind time.
    target.navLeftText = Utils.findRequiredViewAsType(source, R.id.nav_left_text, "field 'navLeftText'", ImageButton.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.navRightTextButton = Utils.findRequiredViewAsType(source, R.id.nav_right_text_button, "field 'navRightTextButton'", TextView.class);
    target.navRightImgeButton = Utils.findRequiredViewAsType(source, R.id.nav_right_imge_button, "field 'navRightImgeButton'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvWaybillNumber = Utils.findRequiredViewAsType(source, R.id.tv_waybill_number, "field 'tvWaybillNumber'", TextView.class);
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUpload'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.layoutWaybill = Utils.findRequiredViewAsType(source, R.id.layout_waybill, "field 'layoutWaybill'", LinearLayout.class);
    // The rating bar must be declared in the layout as AndRatingBar, because the type check here
    // uses that exact class.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", AndRatingBar.class);
    target.tvZhuangtai = Utils.findRequiredViewAsType(source, R.id.tv_zhuangtai, "field 'tvZhuangtai'", TextView.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
    target.tvEditNum = Utils.findRequiredViewAsType(source, R.id.tv_edit_num, "field 'tvEditNum'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    AddEvaluationActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields of an activity that this
    // binding has already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the activity no longer holds the views. Listeners that still
    // read these fields after unbind would get null.
    target.navLeftText = null;
    target.centerTitle = null;
    target.navRightTextButton = null;
    target.navRightImgeButton = null;
    target.toolbar = null;
    target.tvWaybillNumber = null;
    target.tvUpload = null;
    target.tvDistance = null;
    target.tvDownload = null;
    target.tvMessage = null;
    target.layoutWaybill = null;
    target.ratingBar = null;
    target.tvZhuangtai = null;
    target.edContent = null;
    target.tvEditNum = null;
    target.recycleView = null;
    target.tvSubmit = null;
  }
}

/*
 * Fills DriverDetailActivity's seventeen @BindView fields, and unbind clears them again. Each
 * lookup searches a source view for an id, casts the view to the field's type and assigns it.
 * findRequiredViewAsType throws if an id is missing or the view has another type, so
 * activity_edit_driver must provide every one of these ids.
 */
package com.obrilor.driver.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrilor.driver.R;

public class DriverDetailActivity_ViewBinding implements Unbinder {
  private DriverDetailActivity target;

  public DriverDetailActivity_ViewBinding(DriverDetailActivity target) {
    // With no source given, the window's decor view is searched, so the content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DriverDetailActivity_ViewBinding(DriverDetailActivity target, View source) {
    this.target = target;

    // The five toolbar views come first; they are the same ids bound on the other screens that use
    // this toolbar.
    target.navLeftText = Utils.findRequiredViewAsType(source, R.id.nav_left_text, "field 'navLeftText'", ImageButton.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.navRightTextButton = Utils.findRequiredViewAsType(source, R.id.nav_right_text_button, "field 'navRightTextButton'", TextView.class);
    target.navRightImgeButton = Utils.findRequiredViewAsType(source, R.id.nav_right_imge_button, "field 'navRightImgeButton'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
    // The six image fields correspond to the six document images that addNewData loads; img_image6
    // is bound last because its field is declared last.
    target.imgImage1 = Utils.findRequiredViewAsType(source, R.id.img_image1, "field 'imgImage1'", ImageView.class);
    target.imgImage2 = Utils.findRequiredViewAsType(source, R.id.img_image2, "field 'imgImage2'", ImageView.class);
    target.imgImage3 = Utils.findRequiredViewAsType(source, R.id.img_image3, "field 'imgImage3'", ImageView.class);
    target.imgImage4 = Utils.findRequiredViewAsType(source, R.id.img_image4, "field 'imgImage4'", ImageView.class);
    target.imgImage5 = Utils.findRequiredViewAsType(source, R.id.img_image5, "field 'imgImage5'", ImageView.class);
    target.tvDeleteDriver = Utils.findRequiredViewAsType(source, R.id.tv_delete_driver, "field 'tvDeleteDriver'", TextView.class);
    // The re-submit button and the failure-reason text are bound here; addNewData makes them
    // visible only for verify value 2.
    target.tvReSubmit = Utils.findRequiredViewAsType(source, R.id.tv_re_submit, "field 'tvReSubmit'", TextView.class);
    target.defeatReason = Utils.findRequiredViewAsType(source, R.id.defeat_reason, "field 'defeatReason'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdcardNumber = Utils.findRequiredViewAsType(source, R.id.tv_idcard_number, "field 'tvIdcardNumber'", TextView.class);
    target.imgImage6 = Utils.findRequiredViewAsType(source, R.id.img_image6, "field 'imgImage6'", ImageView.class);
  }

  @Override
  public void unbind() {
    DriverDetailActivity target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the binding releases the activity even if
    // a later line fails.
    this.target = null;

    target.navLeftText = null;
    target.centerTitle = null;
    target.navRightTextButton = null;
    target.navRightImgeButton = null;
    target.toolbar = null;
    target.userPhone = null;
    target.imgImage1 = null;
    target.imgImage2 = null;
    target.imgImage3 = null;
    target.imgImage4 = null;
    target.imgImage5 = null;
    target.tvDeleteDriver = null;
    target.tvReSubmit = null;
    target.defeatReason = null;
    target.tvName = null;
    target.tvIdcardNumber = null;
    target.imgImage6 = null;
  }
}

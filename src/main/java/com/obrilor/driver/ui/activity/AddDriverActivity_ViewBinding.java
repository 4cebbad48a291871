/*
 * Binds the view fields of AddDriverActivity to views from a layout and later releases them. The
 * one-argument constructor searches the activity window's decor view, and the two-argument
 * constructor searches any root view it is given. For each field it looks up an ID, checks the
 * view's type and stores it on the activity. unbind clears the stored target first and then nulls
 * every field, so it can run only once per binding.
 */
package com.obrilor.driver.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrilor.driver.R;

/**
 * Implementing Unbinder lets whoever holds this binding release the activity's view references
 * with a single unbind call.
 */
public class AddDriverActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields are filled. It becomes null after unbind, and that null is
   * how a repeated unbind is detected.
   */
  private AddDriverActivity target;

  public AddDriverActivity_ViewBinding(AddDriverActivity target) {
    // The decor view is the root of the whole window, so the toolbar and the content views are
    // both reachable from it. The activity's content view must already be set, or the required
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public AddDriverActivity_ViewBinding(AddDriverActivity target, View source) {
    this.target = target;

    // Each lookup passes a description of the field so that the failure message names it. If a
    // layout drops an ID or gives it another view class, binding fails right here instead of
    // leaving a null or mistyped field to fail later.
    target.navLeftText = Utils.findRequiredViewAsType(source, R.id.nav_left_text, "field 'navLeftText'", ImageButton.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.navRightTextButton = Utils.findRequiredViewAsType(source, R.id.nav_right_text_button, "field 'navRightTextButton'", TextView.class);
    target.navRightImgeButton = Utils.findRequiredViewAsType(source, R.id.nav_right_imge_button, "field 'navRightImgeButton'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", EditText.class);
    // Photo slots 1 to 6 each bind an image view, a camera icon and a delete icon. The lookups do
    // not depend on each other, so their order does not matter (slot 2 lists the icons before the
    // image).
    target.imgImage1 = Utils.findRequiredViewAsType(source, R.id.img_image1, "field 'imgImage1'", ImageView.class);
    target.iconCamcer1 = Utils.findRequiredViewAsType(source, R.id.icon_camcer1, "field 'iconCamcer1'", ImageView.class);
    target.ivDelete1 = Utils.findRequiredViewAsType(source, R.id.iv_delete1, "field 'ivDelete1'", ImageView.class);
    target.iconCamcer2 = Utils.findRequiredViewAsType(source, R.id.icon_camcer2, "field 'iconCamcer2'", ImageView.class);
    target.ivDelete2 = Utils.findRequiredViewAsType(source, R.id.iv_delete2, "field 'ivDelete2'", ImageView.class);
    target.imgImage2 = Utils.findRequiredViewAsType(source, R.id.img_image2, "field 'imgImage2'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdcardNumber = Utils.findRequiredViewAsType(source, R.id.tv_idcard_number, "field 'tvIdcardNumber'", TextView.class);
    target.messageLayout = Utils.findRequiredViewAsType(source, R.id.message_layout, "field 'messageLayout'", LinearLayout.class);
    target.imgImage3 = Utils.findRequiredViewAsType(source, R.id.img_image3, "field 'imgImage3'", ImageView.class);
    target.iconCamcer3 = Utils.findRequiredViewAsType(source, R.id.icon_camcer3, "field 'iconCamcer3'", ImageView.class);
    target.ivDelete3 = Utils.findRequiredViewAsType(source, R.id.iv_delete3, "field 'ivDelete3'", ImageView.class);
    target.imgImage4 = Utils.findRequiredViewAsType(source, R.id.img_image4, "field 'imgImage4'", ImageView.class);
    target.iconCamcer4 = Utils.findRequiredViewAsType(source, R.id.icon_camcer4, "field 'iconCamcer4'", ImageView.class);
    target.ivDelete4 = Utils.findRequiredViewAsType(source, R.id.iv_delete4, "field 'ivDelete4'", ImageView.class);
    target.imgImage5 = Utils.findRequiredViewAsType(source, R.id.img_image5, "field 'imgImage5'", ImageView.class);
    target.iconCamcer5 = Utils.findRequiredViewAsType(source, R.id.icon_camcer5, "field 'iconCamcer5'", ImageView.class);
    target.ivDelete5 = Utils.findRequiredViewAsType(source, R.id.iv_delete5, "field 'ivDelete5'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // The caption views text1 to text6 are required like every other field, so each one must exist
    // in the layout.
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.text4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4'", TextView.class);
    target.text5 = Utils.findRequiredViewAsType(source, R.id.text5, "field 'text5'", TextView.class);
    target.imgImage6 = Utils.findRequiredViewAsType(source, R.id.img_image6, "field 'imgImage6'", ImageView.class);
    target.iconCamcer6 = Utils.findRequiredViewAsType(source, R.id.icon_camcer6, "field 'iconCamcer6'", ImageView.class);
    target.ivDelete6 = Utils.findRequiredViewAsType(source, R.id.iv_delete6, "field 'ivDelete6'", ImageView.class);
    target.text6 = Utils.findRequiredViewAsType(source, R.id.text6, "field 'text6'", TextView.class);
  }

  @Override
  public void unbind() {
    AddDriverActivity target = this.target;
    // A second unbind reaches this check after the first one has cleared target, and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so this binding stops holding the
    // activity even though the cleanup continues through a local variable.
    this.target = null;

    // Nulling each field means the activity no longer keeps the views alive after unbind. Code
    // that reads these fields after this point gets null.
    target.navLeftText = null;
    target.centerTitle = null;
    target.navRightTextButton = null;
    target.navRightImgeButton = null;
    target.toolbar = null;
    target.userPhone = null;
    target.imgImage1 = null;
    target.iconCamcer1 = null;
    target.ivDelete1 = null;
    target.iconCamcer2 = null;
    target.ivDelete2 = null;
    target.imgImage2 = null;
    target.tvName = null;
    target.tvIdcardNumber = null;
    target.messageLayout = null;
    target.imgImage3 = null;
    target.iconCamcer3 = null;
    target.ivDelete3 = null;
    target.imgImage4 = null;
    target.iconCamcer4 = null;
    target.ivDelete4 = null;
    target.imgImage5 = null;
    target.iconCamcer5 = null;
    target.ivDelete5 = null;
    target.tvSubmit = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.text4 = null;
    target.text5 = null;
    target.imgImage6 = null;
    target.iconCamcer6 = null;
    target.ivDelete6 = null;
    target.text6 = null;
  }
}

/*
 * Connects UnbindPhoneActivity's toolbar, phone label, code button, code input and submit fields
 * to the views in its layout, and clears them in unbind. Each lookup is required, so a missing id
 * or a mismatched view type makes the constructor throw, naming the field.
 */
package com.obrilor.driver.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrilor.driver.R;

public class UnbindPhoneActivity_ViewBinding implements Unbinder {
  private UnbindPhoneActivity target;

  @UiThread
  public UnbindPhoneActivity_ViewBinding(UnbindPhoneActivity target) {
    // The lookups search the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnbindPhoneActivity_ViewBinding(UnbindPhoneActivity target, View source) {
    this.target = target;

    target.navLeftText = Utils.findRequiredViewAsType(source, R.id.nav_left_text, "field 'navLeftText'", ImageButton.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.navRightTextButton = Utils.findRequiredViewAsType(source, R.id.nav_right_text_button, "field 'navRightTextButton'", TextView.class);
    target.navRightImgeButton = Utils.findRequiredViewAsType(source, R.id.nav_right_imge_button, "field 'navRightImgeButton'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.getCode = Utils.findRequiredViewAsType(source, R.id.get_code, "field 'getCode'", TextView.class);
    // code_number must be an EditText, since the activity reads its text and watches its edits.
    target.codeNumber = Utils.findRequiredViewAsType(source, R.id.code_number, "field 'codeNumber'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    UnbindPhoneActivity target = this.target;
    // A repeated unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These lines null every field set in the constructor, so the activity keeps no views after
    // unbind; both lists must change together.
    target.navLeftText = null;
    target.centerTitle = null;
    target.navRightTextButton = null;
    target.navRightImgeButton = null;
    target.toolbar = null;
    target.tvPhoneNum = null;
    target.getCode = null;
    target.codeNumber = null;
    target.tvSubmit = null;
  }
}

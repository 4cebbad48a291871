/*
 * Assigns LoginActivity's seven view fields from its layout by resource id and clears them again
 * on unbind. Its constructor and unbind() are the only places those fields are set here.
 */
package com.obrilor.driver.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrilor.driver.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Uses the activity window's decor view as the root for every id lookup.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws if an id is absent or its view has another type. A layout that
   * lacks any of these ids therefore fails at bind time rather than later.
   */
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.navLeftText = Utils.findRequiredViewAsType(source, R.id.nav_left_text, "field 'navLeftText'", ImageButton.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.getPassCode = Utils.findRequiredViewAsType(source, R.id.get_pass_code, "field 'getPassCode'", TextView.class);
    target.tvDealText = Utils.findRequiredViewAsType(source, R.id.tv_deal_text, "field 'tvDealText'", TextView.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", ImageView.class);
    target.isDeal = Utils.findRequiredViewAsType(source, R.id.is_deal, "field 'isDeal'", CheckBox.class);
    target.logoImage = Utils.findRequiredViewAsType(source, R.id.logo_image, "field 'logoImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call fails here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navLeftText = null;
    target.edPhone = null;
    target.getPassCode = null;
    target.tvDealText = null;
    target.tvClear = null;
    target.isDeal = null;
    target.logoImage = null;
  }
}

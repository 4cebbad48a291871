/*
 * Assigns LoginCodeActivity's seven view fields from its layout by resource id and nulls them on
 * unbind. Every lookup is required, so a missing view fails at bind time.
 */
package com.obrilor.driver.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrilor.driver.R;
import com.obrilor.driver.view.PayPwdEditText;

public class LoginCodeActivity_ViewBinding implements Unbinder {
  private LoginCodeActivity target;

  /**
   * Uses the activity window's decor view as the root for all lookups.
   */
  public LoginCodeActivity_ViewBinding(LoginCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields declared as a concrete widget type go through findRequiredViewAsType, which also checks
   * the class. viewLine is a plain View, so it only needs findRequiredView.
   */
  public LoginCodeActivity_ViewBinding(LoginCodeActivity target, View source) {
    this.target = target;

    target.navLeftText = Utils.findRequiredViewAsType(source, R.id.nav_left_text, "field 'navLeftText'", ImageButton.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.ppet = Utils.findRequiredViewAsType(source, R.id.ppet, "field 'ppet'", PayPwdEditText.class);
    target.tvCodeSecond = Utils.findRequiredViewAsType(source, R.id.tv_code_second, "field 'tvCodeSecond'", TextView.class);
    target.codeLayout = Utils.findRequiredViewAsType(source, R.id.code_layout, "field 'codeLayout'", LinearLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.logoImage = Utils.findRequiredViewAsType(source, R.id.logo_image, "field 'logoImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginCodeActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navLeftText = null;
    target.tvPhoneNumber = null;
    target.ppet = null;
    target.tvCodeSecond = null;
    target.codeLayout = null;
    target.viewLine = null;
    target.logoImage = null;
  }
}

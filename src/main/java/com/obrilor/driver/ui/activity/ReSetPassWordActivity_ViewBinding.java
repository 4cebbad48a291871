/*
 * Connects the password form's three EditText inputs and its submit TextView to the activity's
 * fields, and nulls them on unbind. The one-argument constructor searches from the window's decor
 * view. Each lookup is required and checks the type, so a missing id or a different widget class
 * throws during construction.
 */
package com.obrilor.driver.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrilor.driver.R;

public class ReSetPassWordActivity_ViewBinding implements Unbinder {
  private ReSetPassWordActivity target;

  public ReSetPassWordActivity_ViewBinding(ReSetPassWordActivity target) {
    // Searching from the decor view requires the form's layout to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ReSetPassWordActivity_ViewBinding(ReSetPassWordActivity target, View source) {
    this.target = target;

    target.oldPassword = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'oldPassword'", EditText.class);
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPassword'", EditText.class);
    target.newPassword2 = Utils.findRequiredViewAsType(source, R.id.new_password2, "field 'newPassword2'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
  }

  @Override
  public void unbind() {
    ReSetPassWordActivity target = this.target;
    // Clearing target before the fields makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPassword = null;
    target.newPassword = null;
    target.newPassword2 = null;
    target.submit = null;
  }
}

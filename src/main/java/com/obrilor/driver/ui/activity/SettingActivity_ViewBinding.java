/*
 * Binds the unbind-phone, reset-password and delete-user rows of the settings screen by id,
 * searching the whole window when given only the activity, and nulls them on unbind.
 */
package com.obrilor.driver.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrilor.driver.R;

/**
 * Binds the three rows of SettingActivity.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent or the view is
    // not a TextView.
    target.tvUnbindPhone = Utils.findRequiredViewAsType(source, R.id.tv_unbind_phone, "field 'tvUnbindPhone'", TextView.class);
    target.tvResetPassword = Utils.findRequiredViewAsType(source, R.id.tv_reset_password, "field 'tvResetPassword'", TextView.class);
    target.tvDeleteUser = Utils.findRequiredViewAsType(source, R.id.tv_delete_user, "field 'tvDeleteUser'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A binder can unbind once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnbindPhone = null;
    target.tvResetPassword = null;
    target.tvDeleteUser = null;
  }
}

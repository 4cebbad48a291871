/*
 * Fills and clears AuthorityActivity's three view fields: a constructor looks up each id under a
 * root view and casts it, and unbind sets the fields back to null once.
 */
package com.obrilor.driver.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrilor.driver.R;

public class AuthorityActivity_ViewBinding implements Unbinder {
  private AuthorityActivity target;

  public AuthorityActivity_ViewBinding(AuthorityActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public AuthorityActivity_ViewBinding(AuthorityActivity target, View source) {
    this.target = target;

    target.tvDealText = Utils.findRequiredViewAsType(source, R.id.tv_deal_text, "field 'tvDealText'", TextView.class);
    target.tvAllow = Utils.findRequiredViewAsType(source, R.id.tv_allow, "field 'tvAllow'", TextView.class);
    target.tvnoAllow = Utils.findRequiredViewAsType(source, R.id.tv_noallow, "field 'tvnoAllow'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthorityActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDealText = null;
    target.tvAllow = null;
    target.tvnoAllow = null;
  }
}

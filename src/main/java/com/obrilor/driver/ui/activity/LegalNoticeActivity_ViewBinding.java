/*
 * Binds the legal-notice screen's two tab labels and its frame container from the layout into the
 * activity, and nulls them on unbind.
 */
package com.obrilor.driver.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrilor.driver.R;

public class LegalNoticeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, so a repeated call throws rather than clearing twice.
   */
  private LegalNoticeActivity target;

  public LegalNoticeActivity_ViewBinding(LegalNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LegalNoticeActivity_ViewBinding(LegalNoticeActivity target, View source) {
    this.target = target;

    // Throws at bind time if any of these ids is missing or has a different view type.
    target.tvLegal = Utils.findRequiredViewAsType(source, R.id.tv_legal, "field 'tvLegal'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.mframe = Utils.findRequiredViewAsType(source, R.id.mframe, "field 'mframe'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LegalNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLegal = null;
    target.tvNotice = null;
    target.mframe = null;
  }
}

/*
 * Binds the feedback-success screen's one text view from the layout into the activity's tvKnow
 * field, and clears it again on unbind.
 */
package com.obrilor.driver.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrilor.driver.R;

public class FeedBackSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null so that a second unbind call throws.
   */
  private FeedBackSuccessActivity target;

  public FeedBackSuccessActivity_ViewBinding(FeedBackSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackSuccessActivity_ViewBinding(FeedBackSuccessActivity target, View source) {
    this.target = target;

    // Throws if R.id.tv_know is missing from the layout or is not a TextView.
    target.tvKnow = Utils.findRequiredViewAsType(source, R.id.tv_know, "field 'tvKnow'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedBackSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKnow = null;
  }
}

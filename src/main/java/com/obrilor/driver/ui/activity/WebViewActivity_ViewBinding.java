/*
 * Looks up the view with id twv_test in the activity's layout and stores it in the activity's
 * twvTest field, and unbind clears that field again.
 */
package com.obrilor.driver.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrilor.driver.R;
import com.tencent.smtt.sdk.WebView;

/**
 * Binds the web view of WebViewActivity.
 */
public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // With no source view given, the search starts from the window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.twvTest = Utils.findRequiredViewAsType(source, R.id.twv_test, "field 'twvTest'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.twvTest = null;
  }
}

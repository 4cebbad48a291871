/*
 * Binds ErrorQRActivity's single image view by id and releases it on unbind. The one-argument
 * constructor searches from the window's decor view, and the lookup throws if the id is missing or
 * is not an ImageView.
 */
package com.obrilor.driver.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrilor.driver.R;

public class ErrorQRActivity_ViewBinding implements Unbinder {
  private ErrorQRActivity target;

  public ErrorQRActivity_ViewBinding(ErrorQRActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ErrorQRActivity_ViewBinding(ErrorQRActivity target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ErrorQRActivity target = this.target;
    // A second unbind throws here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}

/*
 * Looks up each view of a CertificationVerifyActivity layout by resource id and stores it in the
 * matching activity field, then sets those fields back to null in unbind. The one-argument
 * constructor searches from the window's decor view, so it has to run after the activity's content
 * view is in place. Each lookup goes through Utils.findRequiredViewAsType, which throws if the id
 * is not in the tree or the view is not of the given class; the quoted field name is used in that
 * error text. unbind works once per binding, and a second call throws.
 */
package com.obrilor.driver.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrilor.driver.R;

public class CertificationVerifyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private CertificationVerifyActivity target;

  @UiThread
  public CertificationVerifyActivity_ViewBinding(CertificationVerifyActivity target) {
    // The decor view is the root of the whole window. If the layout is not set yet, every required
    // lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationVerifyActivity_ViewBinding(CertificationVerifyActivity target, View source) {
    this.target = target;

    // Each field filled here has a matching line in unbind. A new bound view needs a line in both
    // places, or the activity keeps a view reference after unbinding.
    target.navLeftText = Utils.findRequiredViewAsType(source, R.id.nav_left_text, "field 'navLeftText'", ImageButton.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.navRightTextButton = Utils.findRequiredViewAsType(source, R.id.nav_right_text_button, "field 'navRightTextButton'", TextView.class);
    target.navRightImgeButton = Utils.findRequiredViewAsType(source, R.id.nav_right_imge_button, "field 'navRightImgeButton'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.ivImage1 = Utils.findRequiredViewAsType(source, R.id.iv_image1, "field 'ivImage1'", ImageView.class);
    target.ivCamear1 = Utils.findRequiredViewAsType(source, R.id.iv_camear1, "field 'ivCamear1'", ImageView.class);
    target.ivDelete1 = Utils.findRequiredViewAsType(source, R.id.iv_delete1, "field 'ivDelete1'", ImageView.class);
    target.ivImage2 = Utils.findRequiredViewAsType(source, R.id.iv_image2, "field 'ivImage2'", ImageView.class);
    target.ivCamear2 = Utils.findRequiredViewAsType(source, R.id.iv_camear2, "field 'ivCamear2'", ImageView.class);
    target.ivDelete2 = Utils.findRequiredViewAsType(source, R.id.iv_delete2, "field 'ivDelete2'", ImageView.class);
    target.desLayout = Utils.findRequiredViewAsType(source, R.id.des_layout, "field 'desLayout'", LinearLayout.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.bodyNumber = Utils.findRequiredViewAsType(source, R.id.body_number, "field 'bodyNumber'", TextView.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CertificationVerifyActivity target = this.target;
    // A second unbind fails loudly instead of doing nothing, so a double call shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference to the activity before the views are cleared.
    this.target = null;

    // After this point the activity's view fields are null, so any activity code that runs later
    // and touches them without a null check will fail.
    target.navLeftText = null;
    target.centerTitle = null;
    target.navRightTextButton = null;
    target.navRightImgeButton = null;
    target.toolbar = null;
    target.tvPhoneNum = null;
    target.ivImage1 = null;
    target.ivCamear1 = null;
    target.ivDelete1 = null;
    target.ivImage2 = null;
    target.ivCamear2 = null;
    target.ivDelete2 = null;
    target.desLayout = null;
    target.submit = null;
    target.tvRealName = null;
    target.bodyNumber = null;
    target.bodyLayout = null;
  }
}

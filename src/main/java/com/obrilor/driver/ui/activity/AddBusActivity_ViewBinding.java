/*
 * Looks up each view that AddBusActivity uses by resource ID and stores it in that activity's
 * package-visible fields, then nulls those same fields on unbind. Both constructors end in the
 * two-argument one, so both fill the same twenty fields from whichever root view is searched.
 * Utils.findRequiredViewAsType fails when an ID is absent under the root or the view is not of the
 * requested class; the quoted field text names the field in that failure. The binding keeps its
 * target until unbind, and unbind succeeds only once.
 */
package com.obrilor.driver.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrilor.driver.R;

public class AddBusActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind; a null value is what tells unbind
   * that the bindings were already cleared.
   */
  private AddBusActivity target;

  /**
   * Searches the activity's whole window through its decor view, so the layout must already be
   * attached to the window or every lookup fails.
   */
  public AddBusActivity_ViewBinding(AddBusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root so the same field assignments work on any view tree that holds these
   * IDs.
   */
  public AddBusActivity_ViewBinding(AddBusActivity target, View source) {
    this.target = target;

    target.tvBusNumber = Utils.findRequiredViewAsType(source, R.id.tv_bus_number, "field 'tvBusNumber'", TextView.class);
    target.tvBusType = Utils.findRequiredViewAsType(source, R.id.tv_bus_type, "field 'tvBusType'", TextView.class);
    target.tvBusLenth = Utils.findRequiredViewAsType(source, R.id.tv_bus_lenth, "field 'tvBusLenth'", TextView.class);
    target.imgImage1 = Utils.findRequiredViewAsType(source, R.id.img_image1, "field 'imgImage1'", ImageView.class);
    target.iconCamcer1 = Utils.findRequiredViewAsType(source, R.id.icon_camcer1, "field 'iconCamcer1'", ImageView.class);
    target.ivDelete1 = Utils.findRequiredViewAsType(source, R.id.iv_delete1, "field 'ivDelete1'", ImageView.class);
    target.imgImage2 = Utils.findRequiredViewAsType(source, R.id.img_image2, "field 'imgImage2'", ImageView.class);
    target.iconCamcer2 = Utils.findRequiredViewAsType(source, R.id.icon_camcer2, "field 'iconCamcer2'", ImageView.class);
    target.ivDelete2 = Utils.findRequiredViewAsType(source, R.id.iv_delete2, "field 'ivDelete2'", ImageView.class);
    target.imgImage3 = Utils.findRequiredViewAsType(source, R.id.img_image3, "field 'imgImage3'", ImageView.class);
    target.iconCamcer3 = Utils.findRequiredViewAsType(source, R.id.icon_camcer3, "field 'iconCamcer3'", ImageView.class);
    target.ivDelete3 = Utils.findRequiredViewAsType(source, R.id.iv_delete3, "field 'ivDelete3'", ImageView.class);
    target.imgImage5 = Utils.findRequiredViewAsType(source, R.id.img_image5, "field 'imgImage5'", ImageView.class);
    target.iconCamcer5 = Utils.findRequiredViewAsType(source, R.id.icon_camcer5, "field 'iconCamcer5'", ImageView.class);
    target.ivDelete5 = Utils.findRequiredViewAsType(source, R.id.iv_delete5, "field 'ivDelete5'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.text5 = Utils.findRequiredViewAsType(source, R.id.text5, "field 'text5'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the views can still be
    // cleared after the binding lets go of the activity.
    AddBusActivity target = this.target;
    // A second unbind finds a null target and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBusNumber = null;
    target.tvBusType = null;
    target.tvBusLenth = null;
    target.imgImage1 = null;
    target.iconCamcer1 = null;
    target.ivDelete1 = null;
    target.imgImage2 = null;
    target.iconCamcer2 = null;
    target.ivDelete2 = null;
    target.imgImage3 = null;
    target.iconCamcer3 = null;
    target.ivDelete3 = null;
    target.imgImage5 = null;
    target.iconCamcer5 = null;
    target.ivDelete5 = null;
    target.tvSubmit = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.text5 = null;
  }
}

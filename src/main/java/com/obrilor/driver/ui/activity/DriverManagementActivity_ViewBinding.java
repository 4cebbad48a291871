/*
 * Looks up the driver management screen's toolbar views, search box, edit-driver text and list by
 * id, stores them in the activity's fields, and clears them again on unbind. The one-argument
 * constructor starts the lookup at the window's decor view, so the layout must already be set on
 * the window. Each lookup through Utils.findRequiredViewAsType throws if the id is absent or the
 * view has another type. A layout that drops one of these ids therefore fails at bind time rather
 * than later.
 */
package com.obrilor.driver.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrilor.driver.R;

public class DriverManagementActivity_ViewBinding implements Unbinder {
  private DriverManagementActivity target;

  public DriverManagementActivity_ViewBinding(DriverManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DriverManagementActivity_ViewBinding(DriverManagementActivity target, View source) {
    this.target = target;

    target.navLeftText = Utils.findRequiredViewAsType(source, R.id.nav_left_text, "field 'navLeftText'", ImageButton.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.navRightTextButton = Utils.findRequiredViewAsType(source, R.id.nav_right_text_button, "field 'navRightTextButton'", TextView.class);
    target.navRightImgeButton = Utils.findRequiredViewAsType(source, R.id.nav_right_imge_button, "field 'navRightImgeButton'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
    target.tvEditDriver = Utils.findRequiredViewAsType(source, R.id.tv_edit_driver, "field 'tvEditDriver'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DriverManagementActivity target = this.target;
    // unbind may run only once per binding: the target is nulled first, so a second call throws
    // here instead of touching an activity that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navLeftText = null;
    target.centerTitle = null;
    target.navRightTextButton = null;
    target.navRightImgeButton = null;
    target.toolbar = null;
    target.edSearch = null;
    target.tvEditDriver = null;
    target.recycleView = null;
  }
}

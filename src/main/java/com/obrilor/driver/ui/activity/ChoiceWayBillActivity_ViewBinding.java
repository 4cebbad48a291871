/*
 * Looks up the seven view fields of a ChoiceWayBillActivity by resource id and sets them back to
 * null on unbind. The one-argument constructor searches the window's decor view, so the content
 * view must already be set. A missing id or a view of the wrong class makes
 * Utils.findRequiredViewAsType throw.
 */
package com.obrilor.driver.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrilor.driver.R;

public class ChoiceWayBillActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. It is set to null on unbind, so a second unbind throws.
   */
  private ChoiceWayBillActivity target;

  @UiThread
  public ChoiceWayBillActivity_ViewBinding(ChoiceWayBillActivity target) {
    // Every lookup starts from the root of the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceWayBillActivity_ViewBinding(ChoiceWayBillActivity target, View source) {
    this.target = target;

    target.navLeftText = Utils.findRequiredViewAsType(source, R.id.nav_left_text, "field 'navLeftText'", ImageButton.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.navRightTextButton = Utils.findRequiredViewAsType(source, R.id.nav_right_text_button, "field 'navRightTextButton'", TextView.class);
    target.navRightImgeButton = Utils.findRequiredViewAsType(source, R.id.nav_right_imge_button, "field 'navRightImgeButton'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.swipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChoiceWayBillActivity target = this.target;
    // unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navLeftText = null;
    target.centerTitle = null;
    target.navRightTextButton = null;
    target.navRightImgeButton = null;
    target.toolbar = null;
    // After this point the activity's views are null. addNewData checks swipeRefreshWidget for
    // null, but it uses choiceWayBillAdapter and listBeans without checking.
    target.recycleView = null;
    target.swipeRefreshWidget = null;
  }
}

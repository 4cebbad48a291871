/*
 * Binds EvaluationSuccessActivity's toolbar, link text, title, list and refresh layout by id, and
 * clears them on unbind. Lookups go through Utils.findRequiredViewAsType, which throws when an id
 * is missing or its view has another class, so every one of these ids must exist in the layout.
 * The one-argument constructor searches from the window's decor view.
 */
package com.obrilor.driver.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrilor.driver.R;

public class EvaluationSuccessActivity_ViewBinding implements Unbinder {
  private EvaluationSuccessActivity target;

  public EvaluationSuccessActivity_ViewBinding(EvaluationSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EvaluationSuccessActivity_ViewBinding(EvaluationSuccessActivity target, View source) {
    this.target = target;

    target.navLeftText = Utils.findRequiredViewAsType(source, R.id.nav_left_text, "field 'navLeftText'", ImageButton.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.navRightTextButton = Utils.findRequiredViewAsType(source, R.id.nav_right_text_button, "field 'navRightTextButton'", TextView.class);
    target.navRightImgeButton = Utils.findRequiredViewAsType(source, R.id.nav_right_imge_button, "field 'navRightImgeButton'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvShowPingjia = Utils.findRequiredViewAsType(source, R.id.tv_show_pingjia, "field 'tvShowPingjia'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    // swipe_refresh_widget must be a SwipeRefreshLayout; the activity registers itself as its
    // refresh listener after binding.
    target.swipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    EvaluationSuccessActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navLeftText = null;
    target.centerTitle = null;
    target.navRightTextButton = null;
    target.navRightImgeButton = null;
    target.toolbar = null;
    target.tvShowPingjia = null;
    target.tvTitle = null;
    target.recycleView = null;
    // After unbind these fields are null, so code that still runs on the activity, such as a late
    // presenter answer, finds no views.
    target.swipeRefreshWidget = null;
  }
}

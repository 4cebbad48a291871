/*
 * Connects the wallet screen's toolbar views, card list, avatar image and five figure or action
 * text views to the activity's fields, and nulls all twelve again on unbind. The one-argument
 * constructor searches from the window's decor view. Each lookup is required and checks the type,
 * so a missing id or a different widget class throws while the binding is built. The avatar lookup
 * expects the app's CircularImage view, so the layout must use that class for image_head. unbind
 * may run only once per binding object.
 */
package com.obrilor.driver.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrilor.driver.R;
import com.obrilor.driver.view.CircularImage;

public class MywalletActivity_ViewBinding implements Unbinder {
  private MywalletActivity target;

  public MywalletActivity_ViewBinding(MywalletActivity target) {
    // The decor view spans the whole window, so the activity's layout must be in place before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public MywalletActivity_ViewBinding(MywalletActivity target, View source) {
    this.target = target;

    target.navLeftText = Utils.findRequiredViewAsType(source, R.id.nav_left_text, "field 'navLeftText'", ImageButton.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.navRightTextButton = Utils.findRequiredViewAsType(source, R.id.nav_right_text_button, "field 'navRightTextButton'", TextView.class);
    target.navRightImgeButton = Utils.findRequiredViewAsType(source, R.id.nav_right_imge_button, "field 'navRightImgeButton'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    // The cast succeeds only if the image_head view in the layout is a CircularImage or a subclass
    // of it.
    target.imageHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'imageHead'", CircularImage.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvDraw = Utils.findRequiredViewAsType(source, R.id.tv_draw, "field 'tvDraw'", TextView.class);
    target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tvTotalIncome'", TextView.class);
    target.tvWithDrawaled = Utils.findRequiredViewAsType(source, R.id.tv_with_drawaled, "field 'tvWithDrawaled'", TextView.class);
    target.tvWithDrawaling = Utils.findRequiredViewAsType(source, R.id.tv_with_drawaling, "field 'tvWithDrawaling'", TextView.class);
  }

  @Override
  public void unbind() {
    MywalletActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navLeftText = null;
    target.centerTitle = null;
    target.navRightTextButton = null;
    target.navRightImgeButton = null;
    target.toolbar = null;
    target.recycleView = null;
    target.imageHead = null;
    target.tvBalance = null;
    target.tvDraw = null;
    target.tvTotalIncome = null;
    target.tvWithDrawaled = null;
    target.tvWithDrawaling = null;
  }
}

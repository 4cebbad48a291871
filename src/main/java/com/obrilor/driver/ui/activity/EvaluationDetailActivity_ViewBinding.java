/*
 * Connects every view field of EvaluationDetailActivity to its id in the layout and nulls them all
 * on unbind. The one-argument constructor uses the window's decor view as the root, and the
 * two-argument form takes any root view. Each Utils.findRequiredViewAsType call throws if the id
 * is missing or the view is not of the given class, including the CircularImage and AndRatingBar
 * types. unbind clears the stored target first, so the binding can be released only once.
 */
package com.obrilor.driver.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrilor.driver.R;
import com.obrilor.driver.view.CircularImage;

import per.wsj.library.AndRatingBar;

public class EvaluationDetailActivity_ViewBinding implements Unbinder {
  private EvaluationDetailActivity target;

  public EvaluationDetailActivity_ViewBinding(EvaluationDetailActivity target) {
    // The decor view holds the whole window, so the layout must be set before this runs or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public EvaluationDetailActivity_ViewBinding(EvaluationDetailActivity target, View source) {
    // Kept so that unbind can later reach the same activity's fields.
    this.target = target;

    target.navLeftText = Utils.findRequiredViewAsType(source, R.id.nav_left_text, "field 'navLeftText'", ImageButton.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.navRightTextButton = Utils.findRequiredViewAsType(source, R.id.nav_right_text_button, "field 'navRightTextButton'", TextView.class);
    target.navRightImgeButton = Utils.findRequiredViewAsType(source, R.id.nav_right_imge_button, "field 'navRightImgeButton'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvWaybillNumber = Utils.findRequiredViewAsType(source, R.id.tv_waybill_number, "field 'tvWaybillNumber'", TextView.class);
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUpload'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    // Cast to CircularImage, so the layout must declare that class for this id and not a plain
    // ImageView.
    target.ivHeadview = Utils.findRequiredViewAsType(source, R.id.iv_headview, "field 'ivHeadview'", CircularImage.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Likewise, rating_bar must be an AndRatingBar.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", AndRatingBar.class);
    target.tvCreatTime = Utils.findRequiredViewAsType(source, R.id.tv_creat_time, "field 'tvCreatTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    // layoutWaybill is the row the activity listens to for taps; it is bound the same way as the
    // others.
    target.layoutWaybill = Utils.findRequiredViewAsType(source, R.id.layout_waybill, "field 'layoutWaybill'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EvaluationDetailActivity target = this.target;
    // Guards against a second unbind after the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to these views.
    target.navLeftText = null;
    target.centerTitle = null;
    target.navRightTextButton = null;
    target.navRightImgeButton = null;
    target.toolbar = null;
    target.tvWaybillNumber = null;
    target.tvUpload = null;
    target.tvDistance = null;
    target.tvDownload = null;
    target.tvMessage = null;
    target.ivHeadview = null;
    target.tvName = null;
    target.ratingBar = null;
    target.tvCreatTime = null;
    target.tvContent = null;
    target.recycleView = null;
    target.layoutWaybill = null;
  }
}

/*
 * Connects each view field of ComplaintListActivity to its view by id, and later clears those
 * fields. The constructor must run before the fields are read. unbind may be called only once per
 * instance.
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

public class ComplaintListActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. It is null once unbind has run, which marks the bindings
     * as cleared.
     */
    private ComplaintListActivity target;

    public ComplaintListActivity_ViewBinding(ComplaintListActivity target) {
        // With no root view given, ids are looked up under the window's decor view, which holds
        // the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public ComplaintListActivity_ViewBinding(ComplaintListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type. The
        // quoted field name appears in that error message.
        target.navLeftText = Utils.findRequiredViewAsType(source, R.id.nav_left_text, "field 'navLeftText'", ImageButton.class);
        target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
        target.navRightTextButton = Utils.findRequiredViewAsType(source, R.id.nav_right_text_button, "field 'navRightTextButton'", TextView.class);
        target.navRightImgeButton = Utils.findRequiredViewAsType(source, R.id.nav_right_imge_button, "field 'navRightImgeButton'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.tvToComplaint = Utils.findRequiredViewAsType(source, R.id.tv_to_complaint, "field 'tvToComplaint'", TextView.class);
        target.swipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ComplaintListActivity target = this.target;
        // A second unbind call finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled so the activity holds no references to its views after
        // unbinding.
        target.navLeftText = null;
        target.centerTitle = null;
        target.navRightTextButton = null;
        target.navRightImgeButton = null;
        target.toolbar = null;
        target.recycleView = null;
        target.tvToComplaint = null;
        target.swipeRefreshWidget = null;
    }
}

/*
 * Binds the activity's view fields by looking up each id under a root view, and clears them again
 * on unbind. The one-argument constructor uses the window's decor view as that root. unbind nulls
 * the target reference first, so a second call throws.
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

public class BusManagementActivity_ViewBinding implements Unbinder {
    private BusManagementActivity target;

    public BusManagementActivity_ViewBinding(BusManagementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BusManagementActivity_ViewBinding(BusManagementActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or the view has
        // another type, so the layout must contain all eight views.
        target.navLeftText = Utils.findRequiredViewAsType(source, R.id.nav_left_text, "field 'navLeftText'", ImageButton.class);
        target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
        target.navRightTextButton = Utils.findRequiredViewAsType(source, R.id.nav_right_text_button, "field 'navRightTextButton'", TextView.class);
        target.navRightImgeButton = Utils.findRequiredViewAsType(source, R.id.nav_right_imge_button, "field 'navRightImgeButton'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.edSearchDriver = Utils.findRequiredViewAsType(source, R.id.ed_search_driver, "field 'edSearchDriver'", EditText.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.tvAddDriver = Utils.findRequiredViewAsType(source, R.id.tv_add_driver, "field 'tvAddDriver'", TextView.class);
    }

    @Override
    public void unbind() {
        BusManagementActivity target = this.target;
        // A null target means the bindings were already released, so calling unbind twice is
        // treated as a programming error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the fields lets the views be collected even while the activity object is still
        // referenced.
        target.navLeftText = null;
        target.centerTitle = null;
        target.navRightTextButton = null;
        target.navRightImgeButton = null;
        target.toolbar = null;
        target.edSearchDriver = null;
        target.recycleView = null;
        target.tvAddDriver = null;
    }
}

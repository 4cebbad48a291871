/*
 * Connects each view field of ContactCustomerActivity to its view by id, and later clears those
 * fields. Lookups fail at once when a view is missing or has the wrong type.
 */
package com.obrilor.driver.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrilor.driver.R;

public class ContactCustomerActivity_ViewBinding implements Unbinder {
    private ContactCustomerActivity target;

    public ContactCustomerActivity_ViewBinding(ContactCustomerActivity target) {
        // Uses the window's decor view as the root for all id lookups.
        this(target, target.getWindow().getDecorView());
    }

    public ContactCustomerActivity_ViewBinding(ContactCustomerActivity target, View source) {
        this.target = target;

        // The quoted field names only appear in the error raised when a lookup fails.
        target.castTime = Utils.findRequiredViewAsType(source, R.id.cast_time, "field 'castTime'", TextView.class);
        target.castPhone = Utils.findRequiredViewAsType(source, R.id.cast_phone, "field 'castPhone'", TextView.class);
        target.castIvPhone = Utils.findRequiredViewAsType(source, R.id.cast_iv_phone, "field 'castIvPhone'", ImageView.class);
        target.castTvWx = Utils.findRequiredViewAsType(source, R.id.cast_tv_wx, "field 'castTvWx'", TextView.class);
        target.ivCopyWx = Utils.findRequiredViewAsType(source, R.id.iv_copy_wx, "field 'ivCopyWx'", ImageView.class);
        target.ivCastQr = Utils.findRequiredViewAsType(source, R.id.iv_cast_qr, "field 'ivCastQr'", ImageView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        ContactCustomerActivity target = this.target;
        // Guards against a second unbind. target is cleared first so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity keeps no view references after unbinding.
        target.castTime = null;
        target.castPhone = null;
        target.castIvPhone = null;
        target.castTvWx = null;
        target.ivCopyWx = null;
        target.ivCastQr = null;
        target.layout = null;
        target.imageView = null;
    }
}

/*
 * Fills the view fields of WithdrawSuccessActivity by looking up each id in a root view, and
 * unbind clears them again. The one-argument constructor uses the activity window's decor view as
 * the root. Each lookup requires the view to exist and to have the declared type. After unbind,
 * the target reference is gone and a second call throws.
 */
package com.obrilor.driver.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrilor.driver.R;

public class WithdrawSuccessActivity_ViewBinding implements Unbinder {
    private WithdrawSuccessActivity target;

    public WithdrawSuccessActivity_ViewBinding(WithdrawSuccessActivity target) {
        // Uses the decor view so that the toolbar views and the content views are all found from
        // one root.
        this(target, target.getWindow().getDecorView());
    }

    public WithdrawSuccessActivity_ViewBinding(WithdrawSuccessActivity target, View source) {
        this.target = target;

        // Throws at bind time when the layout lacks nav_left_text or the view is not an
        // ImageButton; the quoted text names the field in that error.
        target.navLeftText = Utils.findRequiredViewAsType(source, R.id.nav_left_text, "field 'navLeftText'", ImageButton.class);
        target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
        target.navRightTextButton = Utils.findRequiredViewAsType(source, R.id.nav_right_text_button, "field 'navRightTextButton'", TextView.class);
        target.navRightImgeButton = Utils.findRequiredViewAsType(source, R.id.nav_right_imge_button, "field 'navRightImgeButton'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // tvKnow and tvDealDetail are the two buttons that initView subscribes to, so they must
        // exist in the layout.
        target.tvKnow = Utils.findRequiredViewAsType(source, R.id.tv_know, "field 'tvKnow'", TextView.class);
        target.tvDealDetail = Utils.findRequiredViewAsType(source, R.id.tv_deal_detail, "field 'tvDealDetail'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    }

    @Override
    public void unbind() {
        WithdrawSuccessActivity target = this.target;
        // Guards against a second unbind; the target is cleared first so that a repeated call
        // reaches this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops this activity's references to its views.
        target.navLeftText = null;
        target.centerTitle = null;
        target.navRightTextButton = null;
        target.navRightImgeButton = null;
        target.toolbar = null;
        target.tvKnow = null;
        target.tvDealDetail = null;
        target.tvAmount = null;
        target.tvBankName = null;
        target.tvBalance = null;
    }
}

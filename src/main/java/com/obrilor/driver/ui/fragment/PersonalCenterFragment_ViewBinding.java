/*
 * Connects PersonalCenterFragment to its layout. The constructor finds each view by id inside the
 * given root and stores it in the matching @BindView field of the fragment, and unbind later
 * clears those fields. The constructor must run before initView or onShow touch any view field,
 * and unbind may run only once: a second call throws IllegalStateException.
 */
package com.obrilor.driver.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrilor.driver.R;
import com.obrilor.driver.view.CircularImage;

public class PersonalCenterFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment whose fields were filled; it becomes null after unbind, and that is how a
     * repeated unbind is detected.
     */
    private PersonalCenterFragment target;

    public PersonalCenterFragment_ViewBinding(PersonalCenterFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is of another
        // type. The quoted field name goes into that error message, so a layout change that drops
        // or retypes a view fails immediately at binding time instead of later with a null field.
        target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", CircularImage.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.userNumber = Utils.findRequiredViewAsType(source, R.id.user_number, "field 'userNumber'", TextView.class);
        target.tvDriverManagement = Utils.findRequiredViewAsType(source, R.id.tv_driver_management, "field 'tvDriverManagement'", TextView.class);
        target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
        target.tvLegalNotice = Utils.findRequiredViewAsType(source, R.id.tv_legal_notice, "field 'tvLegalNotice'", TextView.class);
        target.imgLayout = Utils.findRequiredViewAsType(source, R.id.img_layout, "field 'imgLayout'", RelativeLayout.class);
        target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
        target.tvComplaint = Utils.findRequiredViewAsType(source, R.id.tv_complaint, "field 'tvComplaint'", TextView.class);
        target.ivCertification = Utils.findRequiredViewAsType(source, R.id.iv_certification, "field 'ivCertification'", ImageView.class);
        target.transactionDetail = Utils.findRequiredViewAsType(source, R.id.transaction_detail, "field 'transactionDetail'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.tvWithdrawal = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal, "field 'tvWithdrawal'", TextView.class);
        target.tvBusManagement = Utils.findRequiredViewAsType(source, R.id.tv_bus_management, "field 'tvBusManagement'", TextView.class);
        target.callCustomer = Utils.findRequiredViewAsType(source, R.id.call_customer, "field 'callCustomer'", TextView.class);
        target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tv_wallet, "field 'tvWallet'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", LinearLayout.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.redPoint = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'redPoint'", ImageView.class);
    }

    @Override
    public void unbind() {
        PersonalCenterFragment target = this.target;
        // Guards against a second unbind, which would otherwise null fields that have already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clears the reference before touching the fields, so even if a later step fails, a repeat
        // call still hits the guard above.
        this.target = null;

        // Nulling every bound field releases the old view hierarchy, so the fragment keeps no
        // reference to destroyed views; any view access after this point sees null.
        target.headImg = null;
        target.userName = null;
        target.userNumber = null;
        target.tvDriverManagement = null;
        target.tvFeedback = null;
        target.tvLegalNotice = null;
        target.imgLayout = null;
        target.tvSetting = null;
        target.tvComplaint = null;
        target.ivCertification = null;
        target.transactionDetail = null;
        target.tvBalance = null;
        target.tvWithdrawal = null;
        target.tvBusManagement = null;
        target.callCustomer = null;
        target.tvWallet = null;
        target.tvMessage = null;
        target.image = null;
        target.redPoint = null;
    }
}

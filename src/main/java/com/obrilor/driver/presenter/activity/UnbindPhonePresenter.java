/*
 * Sends an SMS code to a phone, then updates the account's phone with that code; both calls carry
 * the token and an int type sent as text. The SMS reply reaches the view under code 1 and the
 * update reply under code 2. A failure with a non-empty message is shown as a long toast.
 */
package com.obrilor.driver.presenter.activity;

import android.content.Context;
import android.text.TextUtils;

import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BasePresenter;
import com.obrilor.driver.bean.NoDateBean;
import com.obrilor.driver.bean.SmsCodeBean;
import com.obrilor.driver.net.RxHelper;
import com.obrilor.driver.net.RxSubscribe;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.utils.ToastUtil;

public class UnbindPhonePresenter extends BasePresenter<ArrayObjectView> {

    /**
     * type is converted with type + "", so type 2 goes out as "2"; phone is sent unchanged after
     * the token.
     */
    public void getSms(Context context, String phone, int type) {
        apiStores.getSMS(UserInfo.getToken(), phone, type + "")
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<SmsCodeBean>(context, false) {
                    @Override
                    protected void _onNext(SmsCodeBean result) {
                        view.addNewData(null, 0, result, 1);
                    }

                    @Override
                    protected void _onError(String message) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.showLongToast(message);
                        }
                    }
                });
    }

    /**
     * code is sent before phone, the same order as this method's parameters, and type becomes text
     * in the same way as in getSms.
     */
    public void updatePhone(Context context, String code, String phone, int type) {
        apiStores.updatePhone(UserInfo.getToken(), code, phone, type + "")
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<NoDateBean>(context, false) {
                    @Override
                    protected void _onNext(NoDateBean result) {
                        // On success the reply object goes in the object argument under code 2,
                        // with a null list and position 0.
                        view.addNewData(null, 0, result, 2);
                    }

                    @Override
                    protected void _onError(String message) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.showLongToast(message);
                        }
                    }
                });
    }
}

/*
 * Handles login by SMS code in two steps. getCode requests a code for a phone number and passes
 * the SmsCodeBean back under tag 1. checkCode then submits the phone and code, stores the returned
 * user in UserInfo and reports that user under tag 2. Neither call sends a token, and the user
 * record is only written when checkCode succeeds.
 */
package com.obrilor.driver.presenter.activity;

import android.content.Context;
import android.text.TextUtils;

import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BasePresenter;
import com.obrilor.driver.bean.SmsCodeBean;
import com.obrilor.driver.bean.UserBean;
import com.obrilor.driver.net.RxHelper;
import com.obrilor.driver.net.RxSubscribe;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.utils.ToastUtil;

public class LoginCodePresenter extends BasePresenter<ArrayObjectView> {
    public void getCode(final Context context, String phone) {
        // Errors from the code request are dropped, so when sending fails the view gets no tag 1
        // and no toast.
        apiStores.sendsms(phone)
                .compose(RxHelper.<SmsCodeBean>handleResult())
                .subscribe(new RxSubscribe<SmsCodeBean>(context, false) {
                    @Override
                    protected void _onNext(SmsCodeBean smsCodeBean) {
                        view.addNewData(null, 0, smsCodeBean, 1);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * login takes the code first, then the phone, the reverse of this method's order.
     */
    public void checkCode(final Context context,String phone,final String code) {
        apiStores.login(code,phone)
                .compose(RxHelper.<UserBean>handleResult())
                .subscribe(new RxSubscribe<UserBean>(context, false) {
                    @Override
                    protected void _onNext(UserBean userBean) {
                        // The user is saved before the view is told, so anything the view reads
                        // from UserInfo on tag 2 already reflects the new login.
                        UserInfo.setUser(userBean);
                        view.addNewData(null, 0, userBean, 2);
                    }

                    @Override
                    protected void _onError(String message) {
                        if (TextUtils.isEmpty(message))return;
                        ToastUtil.showLongToast(message);
                    }
                });
    }
}

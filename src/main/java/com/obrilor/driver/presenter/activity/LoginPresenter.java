/*
 * Handles one-click login by a caller-supplied token, SMS code requests and loading public data.
 * regoneclick stores the returned user and signals tag 1, or forwards the error text under tag 2
 * so the view deals with the failure itself. sendsms reports under tag 0 and getPublicData under
 * tag 3. Only getPublicData shows a toast, and only when the error text is not empty.
 */
package com.obrilor.driver.presenter.activity;

import android.content.Context;
import android.text.TextUtils;

import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BasePresenter;
import com.obrilor.driver.bean.PublicDataBean;
import com.obrilor.driver.bean.SmsCodeBean;
import com.obrilor.driver.bean.UserBean;
import com.obrilor.driver.net.RxHelper;
import com.obrilor.driver.net.RxSubscribe;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.utils.ToastUtil;

public class LoginPresenter extends BasePresenter<ArrayObjectView> {

    public void regoneclick(final Context context, String token) {
        // The token comes from the caller rather than from UserInfo.getToken(), and a success then
        // writes the user into UserInfo.
        apiStores.regoneclick(token)
                .compose(RxHelper.<UserBean>handleResult())
                .subscribe(new RxSubscribe<UserBean>(context, false) {
                    @Override
                    protected void _onNext(UserBean userBean) {
                        UserInfo.setUser(userBean);
                        // The user is saved but not passed on: the object slot is null, so tag 1
                        // only tells the view that the login succeeded.
                        view.addNewData(null, 0, null, 1);
                    }

                    @Override
                    protected void _onError(String message) {
                        // Every error reaches the view, including a null or empty message, which
                        // is not filtered here as it is in the other handlers.
                        view.addNewData(null, 0, message, 2);
                    }
                });
    }

    public void sendsms(final Context context, String username){
        apiStores.sendsms(username)
                .compose(RxHelper.<SmsCodeBean>handleResult())
                .subscribe(new RxSubscribe<SmsCodeBean>(context, false) {
                    @Override
                    protected void _onNext(SmsCodeBean smsCodeBean) {
                        // Tag 0 is used for the SMS result, keeping it distinct from tags 1 to 3;
                        // a failed send is ignored.
                        view.addNewData(null, 0, smsCodeBean, 0);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    public void getPublicData(final Context context){
        apiStores.getPublicData()
                .compose(RxHelper.<PublicDataBean>handleResult())
                .subscribe(new RxSubscribe<PublicDataBean>(context, true) {
                    @Override
                    protected void _onNext(PublicDataBean publicDataBean) {
                        view.addNewData(null, 0, publicDataBean, 3);
                    }

                    @Override
                    protected void _onError(String message) {
                        if (TextUtils.isEmpty(message))
                            return;
                        ToastUtil.showLongToast(message);
                    }
                });
    }
}

/*
 * Changes the account's bound phone in two steps: send a verification SMS, then submit the code
 * with the new number. On success the cached user in UserInfo is kept in step with the server.
 * Replies reach view.addNewData as code 1 and code 2.
 */
package com.obrilor.driver.presenter.activity;

import android.content.Context;
import android.text.TextUtils;

import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BasePresenter;
import com.obrilor.driver.bean.NoDateBean;
import com.obrilor.driver.bean.SmsCodeBean;
import com.obrilor.driver.bean.UserBean;
import com.obrilor.driver.net.RxHelper;
import com.obrilor.driver.net.RxSubscribe;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.utils.ToastUtil;

/**
 * 绑定手机号
 */

public class BindPhonePresenter extends BasePresenter<ArrayObjectView> {

    /**
     * type goes out as text, so 2 is sent as "2". The returned SmsCodeBean arrives as code 1.
     */
    public void getSms(Context context, String phone, int type) {
        apiStores.getSMS(UserInfo.getToken(),phone,type+"").compose(RxHelper.handleResult()).subscribe(new RxSubscribe<SmsCodeBean>(context,false) {
            @Override
            protected void _onNext(SmsCodeBean smsCodeBean) {
                view.addNewData(null,0,smsCodeBean,1);
            }

            @Override
            protected void _onError(String message) {
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showLongToast(message);
                }
            }
        });
    }

    public void updatePhone(Context context,String smsCode, String phone, int isBind) {
        // isBind is sent as text in the same way as type in getSms, so 1 goes out as "1".
        apiStores.updatePhone(UserInfo.getToken(),smsCode, phone, isBind+"").compose(RxHelper.handleResult()).subscribe(new RxSubscribe<NoDateBean>(context,false) {
            @Override
            protected void _onNext(NoDateBean noDateBean) {
                // The cached user is updated before the view is told, so a view that reads
                // UserInfo on code 2 already sees the new phone as the username. This runs only on
                // success, so a failed change leaves the cache as it was.
                UserBean userinfo = UserInfo.getUser();
                userinfo.setUsername(phone);
                UserInfo.setUser(userinfo);
                view.addNewData(null,0,noDateBean,2);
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

/*
 * Drives adding a driver. Two requests send a map of RequestBody parts and get back a
 * DriverBodyBean; a third adds a driver from a phone number alone. Results go to view.addNewData
 * tagged 1, 2 and 3, and any failure that carries a message is shown as a long toast. Nothing is
 * kept between calls, so the order of the requests is set entirely by the caller.
 */
package com.obrilor.driver.presenter.activity;

import android.content.Context;
import android.text.TextUtils;

import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BasePresenter;
import com.obrilor.driver.bean.DriverBodyBean;
import com.obrilor.driver.bean.NoDateBean;
import com.obrilor.driver.net.RxHelper;
import com.obrilor.driver.net.RxSubscribe;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.utils.ToastUtil;

import java.util.Map;

import okhttp3.RequestBody;

public class AddDriverPresenter extends BasePresenter<ArrayObjectView> {
    public void addBefore(Context context, Map<String, RequestBody> params) {
        // Code 1 marks this reply. addoredit returns the same DriverBodyBean type, so the code is
        // the only way the view can tell which call answered.
        apiStores.addBefore(UserInfo.getToken(), params).compose(RxHelper.handleResult()).subscribe(new RxSubscribe<DriverBodyBean>(context, true) {
            @Override
            protected void _onNext(DriverBodyBean driverBodyBean) {
                view.addNewData(null, 0, driverBodyBean, 1);
            }

            @Override
            protected void _onError(String message) {
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showLongToast(message);
                }
            }
        });
    }

    public void addoredit(Context context, Map<String, RequestBody> params) {
        apiStores.addoredit(UserInfo.getToken(), params).compose(RxHelper.handleResult()).subscribe(new RxSubscribe<DriverBodyBean>(context, true) {
            @Override
            protected void _onNext(DriverBodyBean driverBodyBean) {
                view.addNewData(null, 0, driverBodyBean, 2);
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
     * 直接添加驾驶员信息
     */

    public void driectAddDriver(Context context, String driverPhone) {
        // Only the token and the phone string are sent. Unlike the two map-based calls, the
        // subscriber is built with false as its second argument.
        apiStores.driectAddDriver(UserInfo.getToken(), driverPhone).compose(RxHelper.handleResult()).subscribe(new RxSubscribe<NoDateBean>(context, false) {
            @Override
            protected void _onNext(NoDateBean noDateBean) {
                view.addNewData(null, 0, noDateBean, 3);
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

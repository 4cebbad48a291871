/*
 * Fetches the public data and hands it to the view under code 1. A failure with a non-empty
 * message is shown as a long toast.
 */
package com.obrilor.driver.presenter.activity;

import android.content.Context;
import android.text.TextUtils;

import com.obrilor.driver.base.BasePresenter;
import com.obrilor.driver.bean.PublicDataBean;
import com.obrilor.driver.net.RxHelper;
import com.obrilor.driver.net.RxSubscribe;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.utils.ToastUtil;

public class SplashPresenter extends BasePresenter<ArrayObjectView> {

    public void getPublicData(Context context) {
        // No token is passed here, so this call is the only one in this presenter that does not
        // read UserInfo.
        apiStores.getPublicData()
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<PublicDataBean>(context, false) {
                    @Override
                    protected void _onNext(PublicDataBean result) {
                        // The reply goes in the object argument, with a null list and position 0.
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
}

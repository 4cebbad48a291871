/*
 * Loads the wallet detail for the logged-in user with the current token and passes the reply to
 * the view under code 1.
 */
package com.obrilor.driver.presenter.activity;

import android.content.Context;

import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BasePresenter;
import com.obrilor.driver.bean.WalletDetailBean;
import com.obrilor.driver.net.RxHelper;
import com.obrilor.driver.net.RxSubscribe;
import com.obrilor.driver.presenter_view.ArrayObjectView;

public class MywalletPresenter extends BasePresenter<ArrayObjectView> {

    /**
     * On success the wallet detail goes to the view as the object argument, with a null list and
     * position 0. The request string is built only from the token.
     */
    public void getwalletDetail(Context context) {
        apiStores.getWalletDetail(UserInfo.getToken())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<WalletDetailBean>(context, true) {
                    @Override
                    protected void _onNext(WalletDetailBean result) {
                        view.addNewData(null, 0, result, 1);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }
}

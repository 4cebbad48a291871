/*
 * Sends the account logoff request with the stored token and username, and reports success to the
 * view under tag 1.
 */
package com.obrilor.driver.presenter.activity;

import android.content.Context;
import android.text.TextUtils;

import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BasePresenter;
import com.obrilor.driver.bean.NoDateBean;
import com.obrilor.driver.net.RxHelper;
import com.obrilor.driver.net.RxSubscribe;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.utils.ToastUtil;

public class DeleteUserPresenter extends BasePresenter<ArrayObjectView> {


    public void logoff(final Context context){
        // UserInfo.getUser() is dereferenced before the request is built, so if it returns null
        // the call throws on the calling thread before anything is sent.
        apiStores.logoff(UserInfo.getToken(), UserInfo.getUser().getUsername()).compose(RxHelper.<NoDateBean>handleResult())
                .subscribe(new RxSubscribe<NoDateBean>(context, false) {
                    @Override
                    protected void _onNext(NoDateBean noDateBean) {
                        view.addNewData(null,0,noDateBean,1);
                    }

                    @Override
                    protected void _onError(String message) {
                        if (TextUtils.isEmpty(message))return;
                        ToastUtil.showLongToast(message);
                    }
                });
    }

}

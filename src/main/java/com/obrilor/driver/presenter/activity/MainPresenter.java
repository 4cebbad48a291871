/*
 * Runs three independent requests: a version check with no token, an unread count with the stored
 * token, and an avatar upload sent as multipart parts. Their results reach the view under tags 1,
 * 2 and 3 respectively, and any error with text becomes a long toast. changeHead also rewrites the
 * head URL in the stored user before telling the view, so UserInfo and the view agree after an
 * upload.
 */
package com.obrilor.driver.presenter.activity;

import android.content.Context;
import android.text.TextUtils;

import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BasePresenter;
import com.obrilor.driver.bean.HeadBean;
import com.obrilor.driver.bean.UnReadBean;
import com.obrilor.driver.bean.UserBean;
import com.obrilor.driver.bean.VerisonBean;
import com.obrilor.driver.net.RxHelper;
import com.obrilor.driver.net.RxSubscribe;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.utils.ToastUtil;

import java.util.Map;

import okhttp3.RequestBody;

public class MainPresenter extends BasePresenter<ArrayObjectView>{
    public void getVerison(final Context context) {
        // Sends no token, and the VerisonBean is handed over unchanged under tag 1.
        apiStores.getVerison()
                .compose(RxHelper.<VerisonBean>handleResult())
                .subscribe(new RxSubscribe<VerisonBean>(context, false) {
                    @Override
                    protected void _onNext(VerisonBean verisonBean) {
                        view.addNewData(null, 0, verisonBean, 1);
                    }

                    @Override
                    protected void _onError(String message) {
                        if (TextUtils.isEmpty(message))return;
                        ToastUtil.showLongToast(message);
                    }
                });
    }

    public void getUnreadCount(final Context context){
        // The UnReadBean goes to the view whole under tag 2; no count is extracted here.
        apiStores.getUnreadCount(UserInfo.getToken())
                .compose(RxHelper.<UnReadBean>handleResult())
                .subscribe(new RxSubscribe<UnReadBean>(context, false) {
                    @Override
                    protected void _onNext(UnReadBean unReadBean) {
                        view.addNewData(null, 0, unReadBean, 2);
                    }

                    @Override
                    protected void _onError(String message) {
                        if (TextUtils.isEmpty(message))return;
                        ToastUtil.showLongToast(message);
                    }
                });
    }

    public void changeHead(final Context context, Map<String, RequestBody> map) {
        apiStores.changeHead(UserInfo.getToken(),map)
                .compose(RxHelper.<HeadBean>handleResult())
                .subscribe(new RxSubscribe<HeadBean>(context, false) {
                    @Override
                    protected void _onNext(HeadBean headBean) {
                        // This is a read, update and write back: the URL from the reply is set on
                        // the stored user and saved through setUser before the view callback runs.
                        // As a result, a view that reloads the avatar from UserInfo on tag 3 gets
                        // the new one. If getUser returns null, setHeadurl throws and the view is
                        // never told.
                        UserBean userBean = UserInfo.getUser();
                        userBean.setHeadurl(headBean.getHeadUrl());
                        UserInfo.setUser(userBean);
                        view.addNewData(null, 0, headBean, 3);
                    }

                    @Override
                    protected void _onError(String message) {
                        if (TextUtils.isEmpty(message)) return;
                        ToastUtil.showLongToast(message);
                    }
                });
    }
}

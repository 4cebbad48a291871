/*
 * Fetches one message by id with the stored token and passes the MessageDetailBean to the view
 * under tag 1. A failure with non-empty text shows a long toast.
 */
package com.obrilor.driver.presenter.activity;

import android.content.Context;
import android.text.TextUtils;

import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BasePresenter;
import com.obrilor.driver.bean.MessageDetailBean;
import com.obrilor.driver.net.RxHelper;
import com.obrilor.driver.net.RxSubscribe;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.utils.ToastUtil;

public class MessageDetailPresenter extends BasePresenter<ArrayObjectView> {

    public void getMessDetail (final Context context,String id) {
        apiStores.getMessDetail(UserInfo.getToken(),id)
                .compose(RxHelper.<MessageDetailBean>handleResult())
                .subscribe(new RxSubscribe<MessageDetailBean>(context, false) {
                    @Override
                    protected void _onNext(MessageDetailBean messageDetailBean) {
                        // Only the object slot is used, with the list null and the page 0,
                        // matching the other detail fetches.
                        view.addNewData(null, 0, messageDetailBean, 1);
                    }

                    @Override
                    protected void _onError(String message) {
                        if (TextUtils.isEmpty(message))return;
                        ToastUtil.showLongToast(message);
                    }
                });
    }
}

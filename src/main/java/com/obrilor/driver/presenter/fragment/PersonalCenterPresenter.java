/*
 * Refreshes the signed-in user's profile and their unread count for a personal-center screen. Both
 * requests send the stored token from UserInfo and report to the view through addNewData: code 1
 * once the profile has been saved, and code 2 with the unread data in the object slot.
 */
package com.obrilor.driver.presenter.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BasePresenter;
import com.obrilor.driver.bean.UnReadBean;
import com.obrilor.driver.bean.UserBean;
import com.obrilor.driver.net.RxHelper;
import com.obrilor.driver.net.RxSubscribe;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.utils.ToastUtil;

public class PersonalCenterPresenter extends BasePresenter<ArrayObjectView> {

    /**
     * The body is empty, so calling this sends no request and never reaches the view.
     */
    public void getFriends(Context context) {

    }

    public void getUserInfo(Context context) {
        apiStores.getUserInfo(UserInfo.getToken())
                .compose(RxHelper.<UserBean>handleResult())
                .subscribe(new RxSubscribe<UserBean>(context, false) {
                    @Override
                    protected void _onNext(UserBean bean) {
                        // The user is stored before the view is told, because the code 1 callback
                        // carries no data and whatever the view reads afterwards has to come from
                        // UserInfo.
                        UserInfo.setUser(bean);
                        view.addNewData(null, 0, null, 1);
                    }

                    // Errors are dropped silently, which leaves the stored user unchanged and
                    // gives the view no callback.
                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    public void getUnreadCount(Context context) {
        apiStores.getUnreadCount(UserInfo.getToken())
                .compose(RxHelper.<UnReadBean>handleResult())
                .subscribe(new RxSubscribe<UnReadBean>(context, false) {
                    @Override
                    protected void _onNext(UnReadBean bean) {
                        // The UnReadBean goes in the object slot, and the page is 0.
                        view.addNewData(null, 0, bean, 2);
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

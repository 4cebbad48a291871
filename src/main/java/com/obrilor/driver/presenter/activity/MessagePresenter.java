/*
 * Fetches three kinds of message data for the logged-in user: the unread count, a mark-all-read
 * action and a page of all messages. Each method sends the current token through apiStores and
 * unwraps the reply with RxHelper.handleResult. It then hands the outcome to the shared view's
 * addNewData, tagged with code 2, 1 or 3, so that one callback can tell the replies apart. A
 * failure with a non-empty message appears as a long toast.
 */
package com.obrilor.driver.presenter.activity;

import android.content.Context;
import android.text.TextUtils;

import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BasePresenter;
import com.obrilor.driver.bean.AllMessageBean;
import com.obrilor.driver.bean.NoDateBean;
import com.obrilor.driver.bean.UnReadBean;
import com.obrilor.driver.net.RxHelper;
import com.obrilor.driver.net.RxSubscribe;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.utils.ToastUtil;

public class MessagePresenter extends BasePresenter<ArrayObjectView> {

    /**
     * The unread count reaches the view as the object argument under code 2, with a null list and
     * position 0.
     */
    public void getUnreadCount(Context context) {
        apiStores.getUnreadCount(UserInfo.getToken())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<UnReadBean>(context, false) {
                    @Override
                    protected void _onNext(UnReadBean result) {
                        view.addNewData(null, 0, result, 2);
                    }

                    @Override
                    protected void _onError(String message) {
                        // TextUtils.isEmpty is true for both null and "", so a failure without a
                        // message shows nothing.
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.showLongToast(message);
                        }
                    }
                });
    }

    /**
     * On success the reply object goes to the view under code 1, with a null list and position 0.
     */
    public void allRead(Context context) {
        apiStores.allRead(UserInfo.getToken())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<NoDateBean>(context, false) {
                    @Override
                    protected void _onNext(NoDateBean result) {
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

    /**
     * Pages are requested 20 at a time, with page sent as text, so page 2 goes out as "2". The
     * same int is handed back as the position argument, so the view knows which page the result
     * belongs to.
     */
    public void getAllMessage(Context context, int page) {
        apiStores.getAllMessage(UserInfo.getToken(), page + "", "20")
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<AllMessageBean>(context, false) {
                    @Override
                    protected void _onNext(AllMessageBean result) {
                        view.addNewData(null, page, result, 3);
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

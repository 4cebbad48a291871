/*
 * Fetches, cancels and deletes a single complaint by id. Each method sends the stored token and
 * the id through apiStores and composes the reply with RxHelper.handleResult. On success it hands
 * the result to view.addNewData under its own final number: 1 for the detail, 2 for cancel and 3
 * for delete. That number is the only thing that tells the three results apart, since they share
 * one view callback. An error with text becomes a long toast.
 */
package com.obrilor.driver.presenter.activity;

import android.content.Context;
import android.text.TextUtils;

import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BasePresenter;
import com.obrilor.driver.bean.ComplaintDetailBean;
import com.obrilor.driver.bean.NoDateBean;
import com.obrilor.driver.net.RxHelper;
import com.obrilor.driver.net.RxSubscribe;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.utils.ToastUtil;

public class ComplaintDetailPresenter extends BasePresenter<ArrayObjectView> {

    /**
     * The detail bean goes in the object slot, while the list and page slots stay null and 0,
     * because this is a single record rather than a page.
     */
    public void getComplaintDetail (final Context context, String id) {
        apiStores.getById(UserInfo.getToken(),id)
                .compose(RxHelper.<ComplaintDetailBean>handleResult())
                .subscribe(new RxSubscribe<ComplaintDetailBean>(context, false) {
                    @Override
                    protected void _onNext(ComplaintDetailBean complaintDetailBean) {
                        view.addNewData(null, 0, complaintDetailBean, 1);
                    }

                    @Override
                    protected void _onError(String message) {
                        // TextUtils.isEmpty is true for both null and "", so a failure without
                        // text shows nothing and leaves the view untouched.
                        if (TextUtils.isEmpty(message)) return;
                        ToastUtil.showLongToast(message);
                    }
                });
    }

    public void cancel(final Context context, String id) {
        apiStores.cancel(UserInfo.getToken(), id)
                .compose(RxHelper.<NoDateBean>handleResult())
                .subscribe(new RxSubscribe<NoDateBean>(context, false) {
                    @Override
                    protected void _onNext(NoDateBean noDateBean) {
                        // Tag 2 tells the view that the cancel succeeded, and the NoDateBean rides
                        // along in the object slot.
                        view.addNewData(null, 0, noDateBean, 2);

                    }

                    @Override
                    protected void _onError(String message) {
                        if (TextUtils.isEmpty(message))return;
                        ToastUtil.showLongToast(message);
                    }
                });
    }

    public void delete(final Context context, String id){
        apiStores.delete(UserInfo.getToken(), id)
                .compose(RxHelper.<NoDateBean>handleResult())
                .subscribe(new RxSubscribe<NoDateBean>(context, false) {
                    @Override
                    protected void _onNext(NoDateBean noDateBean) {
                        // Tag 3 marks a finished delete, so the view can tell it apart from a
                        // cancel even though both pass a NoDateBean.
                        view.addNewData(null, 0, noDateBean, 3);

                    }

                    @Override
                    protected void _onError(String message) {
                        if (TextUtils.isEmpty(message))return;
                        ToastUtil.showLongToast(message);
                    }
                });
    }
}

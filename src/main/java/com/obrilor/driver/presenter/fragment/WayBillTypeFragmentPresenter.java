/*
 * Drives a waybill list screen: it loads pages of waybills by state and runs delete, deliver,
 * confirm, start and end actions on single waybills. Every call sends the stored token, passes
 * through RxHelper.handleResult, and reports through the view's addNewData with a code naming the
 * request: 1 list page, 2 delete, 3 deliver, 4 confirm, 5 failed list page, 6 start or end.
 * Delete, deliver and confirm echo the caller's list position in the page slot, while start and
 * end both send 0.
 */
package com.obrilor.driver.presenter.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BasePresenter;
import com.obrilor.driver.bean.NoDateBean;
import com.obrilor.driver.bean.WayBillListBean;
import com.obrilor.driver.net.RxHelper;
import com.obrilor.driver.net.RxSubscribe;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.utils.ToastUtil;

import java.util.Map;

import okhttp3.RequestBody;

public class WayBillTypeFragmentPresenter extends BasePresenter<ArrayObjectView> {

    public void getWayBillList(Context context, String coordinate, String state, int page) {
        // Page and a size of 20 go as strings; coordinate and state are passed through as given.
        apiStores.getwaybilllist(UserInfo.getToken(), coordinate, page + "", "20", state)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<WayBillListBean>(context, false) {
                    @Override
                    protected void _onNext(WayBillListBean bean) {
                        // The page slot holds the page that was requested, so a reply for page 1
                        // and one for page 3 differ only there.
                        view.addNewData(bean.getList(), page, null, 1);
                    }

                    @Override
                    protected void _onError(String message) {
                        // With an empty or null message nothing reaches the view, not even the
                        // code 5 failure signal.
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.showLongToast(message);
                            // 5 marks a failed page load
                            view.addNewData(null, page, null, 5);
                        }
                    }
                });
    }

    /**
     * position is never sent to the server; it is only echoed back to the view on success so the
     * view knows which row the delete was for.
     */
    public void deleteWayBill(Context context, String waybillcode, int position) {
        apiStores.deletewaybill(UserInfo.getToken(), waybillcode)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<NoDateBean>(context, false) {
                    @Override
                    protected void _onNext(NoDateBean bean) {
                        // Code 2 carries the position in the page slot and no data.
                        view.addNewData(null, position, null, 2);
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
     * params is built by the caller and passed on unchanged next to the token; position is used
     * only in the success callback.
     */
    public void deliver(Context context, Map<String, RequestBody> params, int position) {
        apiStores.deliver(UserInfo.getToken(), params)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<NoDateBean>(context, true) {
                    @Override
                    protected void _onNext(NoDateBean bean) {
                        // On success the view gets code 3 with the same position, and a failure
                        // only toasts.
                        view.addNewData(null, position, null, 3);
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
     * This follows the same pattern as deliver but calls the confirm endpoint and answers with
     * code 4, so a view that handles both can tell them apart by the code.
     */
    public void confirm(Context context, Map<String, RequestBody> params, int position) {
        apiStores.confirm(UserInfo.getToken(), params)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<NoDateBean>(context, true) {
                    @Override
                    protected void _onNext(NoDateBean bean) {
                        view.addNewData(null, position, null, 4);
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
     * The succeeded flag is sent to the server unchanged along with the waybill id; this method
     * never reads it.
     */
    public void startSDK(Context context, String waybillId, boolean succeeded) {
        apiStores.startSDK(UserInfo.getToken(), waybillId, succeeded)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<NoDateBean>(context, true) {
                    @Override
                    protected void _onNext(NoDateBean bean) {
                        // The page slot is 0, and code 6 is shared with endSDK, so the callback
                        // does not say whether a start or an end finished.
                        view.addNewData(null, 0, null, 6);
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
     * The request has the same shape as startSDK but calls the endSDK endpoint, and results and
     * errors are handled the same way.
     */
    public void endSDK(Context context, String waybillId, boolean succeeded) {
        apiStores.endSDK(UserInfo.getToken(), waybillId, succeeded)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<NoDateBean>(context, true) {
                    @Override
                    protected void _onNext(NoDateBean bean) {
                        view.addNewData(null, 0, null, 6);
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

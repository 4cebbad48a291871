/*
 * Loads one waybill's detail through getbyid2 with the current token and a coordinate, then hands
 * it to the view under code 1. When a failure carries a non-empty message, a long toast is shown.
 */
package com.obrilor.driver.presenter.activity;

import android.content.Context;
import android.text.TextUtils;

import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BasePresenter;
import com.obrilor.driver.bean.WayBillDetailBean;
import com.obrilor.driver.net.RxHelper;
import com.obrilor.driver.net.RxSubscribe;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.utils.ToastUtil;

public class WayBillDetail2Presenter extends BasePresenter<ArrayObjectView> {
    /**
     * Calls getbyid2, which takes the coordinate before the waybill id, the reverse of this
     * method's parameter order. The detail reaches the view under code 1.
     */
    public void getwaybilldetail(Context context, String waybillId, String coordinate) {
        apiStores.getbyid2(UserInfo.getToken(), coordinate, waybillId)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<WayBillDetailBean>(context, false) {
                    @Override
                    protected void _onNext(WayBillDetailBean result) {
                        // The detail goes in the object argument, with a null list and position 0.
                        // A failure makes no view call and only reaches the user as a toast.
                        view.addNewData(null, 0, result, 1);
                    }

                    @Override
                    protected void _onError(String message) {
                        // TextUtils.isEmpty covers both null and "", so neither case shows a
                        // toast.
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.showLongToast(message);
                        }
                    }
                });
    }
}

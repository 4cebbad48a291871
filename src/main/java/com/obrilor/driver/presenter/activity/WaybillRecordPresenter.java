/*
 * Loads the record list of one waybill by id and passes it to the view as a list under code 1. A
 * failure with a non-empty message shows a long toast.
 */
package com.obrilor.driver.presenter.activity;

import android.content.Context;
import android.text.TextUtils;

import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BasePresenter;
import com.obrilor.driver.bean.WaybillRecordBean;
import com.obrilor.driver.net.RxHelper;
import com.obrilor.driver.net.RxSubscribe;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.utils.ToastUtil;

import java.util.List;

public class WaybillRecordPresenter extends BasePresenter<ArrayObjectView> {

    public void getWaybillRecord(Context context, String id) {
        // The id string goes out unchanged after the token.
        apiStores.getWaybillRecord(UserInfo.getToken(), id)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<List<WaybillRecordBean>>(context, false) {
                    @Override
                    protected void _onNext(List<WaybillRecordBean> result) {
                        // The list lands in the first argument of addNewData, with position 0 and
                        // a null object, so the view reads the records from the list slot.
                        view.addNewData(result, 0, null, 1);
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

/*
 * Shows one driver's details and deletes that driver. getDriverDetail takes the id as a String and
 * delivers a DriverDetailBean under tag 1. deleteDriver takes an int, converts it to text and
 * signals success under tag 2. Both send the stored token, and a failure with text becomes a long
 * toast.
 */
package com.obrilor.driver.presenter.activity;

import android.content.Context;
import android.text.TextUtils;

import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BasePresenter;
import com.obrilor.driver.bean.DriverDetailBean;
import com.obrilor.driver.bean.NoDateBean;
import com.obrilor.driver.net.RxHelper;
import com.obrilor.driver.net.RxSubscribe;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.utils.ToastUtil;

public class DriverDetailpresenter extends BasePresenter<ArrayObjectView> {

    public void getDriverDetail(final Context context,String driverId){
        apiStores.getDriverDetailByDId(UserInfo.getToken(),driverId)
                .compose(RxHelper.<DriverDetailBean>handleResult())
                .subscribe(new RxSubscribe<DriverDetailBean>(context, false) {
                    @Override
                    protected void _onNext(DriverDetailBean driverDetailBean) {
                        view.addNewData(null,0,driverDetailBean,1);
                    }

                    @Override
                    protected void _onError(String message) {
                        if (TextUtils.isEmpty(message))return;
                        ToastUtil.showLongToast(message);
                    }
                });
    }

    public void deleteDriver (final Context context,int driverId){
        // driverId + "" turns 42 into "42" for the same deleteDriver endpoint that
        // DriverManagementPresenter calls.
        apiStores.deleteDriver(UserInfo.getToken(),driverId+"")
                .compose(RxHelper.<NoDateBean>handleResult())
                .subscribe(new RxSubscribe<NoDateBean>(context, false) {
                    @Override
                    protected void _onNext(NoDateBean noDateBean) {
                        // Success carries no payload: the NoDateBean is dropped and null is
                        // passed, so tag 2 alone tells the view that the delete went through.
                        view.addNewData(null,0,null,2);
                    }

                    @Override
                    protected void _onError(String message) {
                        if (TextUtils.isEmpty(message))return;
                        ToastUtil.showLongToast(message);
                    }
                });
    }
}

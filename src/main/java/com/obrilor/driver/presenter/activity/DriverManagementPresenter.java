/*
 * Lists the drivers and deletes one of them from that list. getDriverList passes the whole
 * List<DriverItemBean> in the list slot under tag 2's counterpart, tag 1. deleteDriver echoes the
 * row position and the driver id under tag 2, so the view can act on one particular row. A failed
 * list load is ignored entirely, while a failed delete with text shows a long toast.
 */
package com.obrilor.driver.presenter.activity;

import android.content.Context;
import android.text.TextUtils;

import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BasePresenter;
import com.obrilor.driver.bean.DriverItemBean;
import com.obrilor.driver.bean.NoDateBean;
import com.obrilor.driver.net.RxHelper;
import com.obrilor.driver.net.RxSubscribe;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.utils.ToastUtil;

import java.util.List;

public class DriverManagementPresenter extends BasePresenter<ArrayObjectView> {

    public void getDriverList(final Context context){
        // The reply is typed as a bare list, so handleResult is composed with List<DriverItemBean>
        // instead of a wrapper bean that has getList.
        apiStores.drivers(UserInfo.getToken())
                .compose(RxHelper.<List<DriverItemBean>>handleResult())
                .subscribe(new RxSubscribe<List<DriverItemBean>>(context, false) {
                    @Override
                    protected void _onNext(  List<DriverItemBean> list) {
                        view.addNewData(list,0,null,1);
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    /**
     * The driver's id is handed back so the view can drop that row once the server confirms.
     */
    public void deleteDriver(final Context context,int driverId,final int position){
        // The position is never sent to the server; it only rides along to the callback, and
        // driverId is captured by the anonymous class as an effectively final parameter.
        apiStores.deleteDriver(UserInfo.getToken(),driverId+"")
                .compose(RxHelper.<NoDateBean>handleResult())
                .subscribe(new RxSubscribe<NoDateBean>(context, false) {
                    @Override
                    protected void _onNext(NoDateBean noDateBean) {
                        // The row index travels in the page slot and the driver's id in the
                        // object slot, tagged 2.
                        view.addNewData(null,position,driverId,2);
                    }

                    @Override
                    protected void _onError(String message) {
                        if (TextUtils.isEmpty(message))return;
                        ToastUtil.showLongToast(message);
                    }
                });
    }
}

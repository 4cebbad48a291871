/*
 * Backs a truck detail screen. It loads a truck by id, deletes a truck, binds or unbinds a driver
 * on a truck, and lists drivers. Each reply goes to view.addNewData tagged 1 to 4, and failures
 * that carry a message are shown as long toasts. The bind call reads its ids from a BusDetailBean
 * and a DriverItemBean, the same types that getbusBetail and getDriverList deliver.
 */
package com.obrilor.driver.presenter.activity;

import android.content.Context;
import android.text.TextUtils;

import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BasePresenter;
import com.obrilor.driver.bean.BusDetailBean;
import com.obrilor.driver.bean.DriverItemBean;
import com.obrilor.driver.bean.NoDateBean;
import com.obrilor.driver.net.RxHelper;
import com.obrilor.driver.net.RxSubscribe;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.utils.ToastUtil;

import java.util.List;

public class BusDetailPresenter extends BasePresenter<ArrayObjectView> {


    /**
     * 根据id获取货车详细信息
     */

    public void getbusBetail(Context context, String truckId) {
        apiStores.getTruckByTruckId(UserInfo.getToken(), truckId).compose(RxHelper.handleResult()).subscribe(new RxSubscribe<BusDetailBean>(context, false) {
            @Override
            protected void _onNext(BusDetailBean data) {
                view.addNewData(null, 0, data, 1);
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
     * 删除货车信息
     */

    public void deleteBus(Context context, String truckId) {
        apiStores.deleteBus(UserInfo.getToken(), truckId).compose(RxHelper.handleResult()).subscribe(new RxSubscribe<NoDateBean>(context, false) {
            @Override
            protected void _onNext(NoDateBean data) {
                view.addNewData(null, 0, data, 2);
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
     * 绑定或解绑货车驾驶员
     */

    public void bindunbind(Context context, final int bindType, final BusDetailBean data, final DriverItemBean item, int isBind) {
        // The ids are read while the request is being built, so a null data or item throws here
        // rather than in the callback. Every value goes out as text: bindType 1, driver id 12 and
        // truck id 5 become "1", "12" and "5".
        apiStores.bindOrUnbindDriver(UserInfo.getToken(), bindType + "", item.getId() + "", data.getId() + "", isBind + "").compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<NoDateBean>(context, false) {
                    @Override
                    protected void _onNext(NoDateBean noDateBean) {
                        // The server reply is not used. bindType is echoed back as the int
                        // argument and the same driver item as the object, tagged 3.
                        view.addNewData(null, bindType, item, 3);
                    }

                    @Override
                    protected void _onError(String message) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.showLongToast(message);
                        }
                    }
                });
    }

    public void getDriverList(Context context) {

        apiStores.drivers(UserInfo.getToken())
                .compose(RxHelper.handleResult()).subscribe(new RxSubscribe<List<DriverItemBean>>(context, false) {
            @Override
            protected void _onNext(List<DriverItemBean> driverItemBeans) {
                // The driver list travels in the first argument of addNewData with code 4, in the
                // slot these presenters use for lists.
                view.addNewData(driverItemBeans, 0, null, 4);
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

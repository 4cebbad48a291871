/*
 * Drives a waybill detail screen: it loads the waybill, trucks and drivers, binds a driver,
 * changes the truck, and deletes, delivers, confirms or cancels the waybill, and it calls startSDK
 * and endSDK. Every call carries the token, passes through RxHelper.handleResult, and on success
 * calls addNewData with a code: 1 detail, 2 trucks, 3 drivers, 4 binding, 5 truck change, 6
 * delete, 7 deliver, 8 confirm, 9 cancel, and 10 for both startSDK and endSDK. Code 6 and above
 * carry no data. Failures with a non-empty message become a long toast, except in the truck and
 * driver list calls.
 */
package com.obrilor.driver.presenter.activity;

import android.content.Context;
import android.text.TextUtils;

import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BasePresenter;
import com.obrilor.driver.bean.ChoiceBusBean;
import com.obrilor.driver.bean.DriverItemBean;
import com.obrilor.driver.bean.NoDateBean;
import com.obrilor.driver.bean.WayBillDetailBean;
import com.obrilor.driver.net.RxHelper;
import com.obrilor.driver.net.RxSubscribe;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.utils.ToastUtil;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class WayBillDetailPresenter extends BasePresenter<ArrayObjectView> {

    /**
     * Trucks arrive in the list argument under code 2, while SupplyBillDetailPresenter reports the
     * same request under code 1, so the codes belong to each presenter and are not shared.
     */
    public void getCarList(Context context) {
        apiStores.trucks(UserInfo.getToken())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<List<ChoiceBusBean>>(context, false) {
                    @Override
                    protected void _onNext(List<ChoiceBusBean> result) {
                        view.addNewData(result, 0, null, 2);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    public void getwaybilldetail(Context context, String waybillId, String coordinate) {
        // getbyid takes the coordinate before the waybill id, the reverse of this method's parameters.
        apiStores.getbyid(UserInfo.getToken(), coordinate, waybillId)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<WayBillDetailBean>(context, false) {
                    @Override
                    protected void _onNext(WayBillDetailBean result) {
                        // The detail goes in the object argument under code 1, with a null list
                        // and position 0.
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
     * Drivers arrive in the list argument under code 3, with position 0 and a null object.
     */
    public void getDriverList(Context context) {
        apiStores.drivers(UserInfo.getToken())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<List<DriverItemBean>>(context, false) {
                    @Override
                    protected void _onNext(List<DriverItemBean> result) {
                        view.addNewData(result, 0, null, 3);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * driver must not be null, because getId() is read before the request. The position and the
     * bean given are echoed back under code 4.
     */
    public void bindDriver(Context context, int truckId, DriverItemBean driver, int position) {
        apiStores.bindOrUnbindDriver(UserInfo.getToken(), "1", driver.getId() + "", truckId + "", "1")
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<NoDateBean>(context, false) {
                    @Override
                    protected void _onNext(NoDateBean result) {
                        view.addNewData(null, position, driver, 4);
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
     * waybillId and truckId are strings passed unchanged in the order given; on success the reply
     * object reaches the view under code 5.
     */
    public void changeTruck(Context context, String waybillId, String truckId) {
        apiStores.changeTruck(UserInfo.getToken(), waybillId, truckId)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<NoDateBean>(context, false) {
                    @Override
                    protected void _onNext(NoDateBean result) {
                        view.addNewData(null, 0, result, 5);
                    }

                    @Override
                    protected void _onError(String message) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.showLongToast(message);
                        }
                    }
                });
    }

    public void deleteWayBill(Context context, String id) {
        apiStores.deletewaybill(UserInfo.getToken(), id)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<NoDateBean>(context, false) {
                    @Override
                    protected void _onNext(NoDateBean result) {
                        // Only code 6 reaches the view; the reply object is not passed on, so the
                        // view learns only that the call succeeded.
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
     * The map of request bodies goes on as is after the token; on success only code 7 reaches the
     * view, with no data.
     */
    public void deliver(Context context, Map<String, RequestBody> map) {
        apiStores.deliver(UserInfo.getToken(), map)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<NoDateBean>(context, true) {
                    @Override
                    protected void _onNext(NoDateBean result) {
                        view.addNewData(null, 0, null, 7);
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
     * This call has the same shape as deliver but uses the confirm endpoint, and success is
     * reported under code 8 with no data.
     */
    public void confirm(Context context, Map<String, RequestBody> map) {
        apiStores.confirm(UserInfo.getToken(), map)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<NoDateBean>(context, true) {
                    @Override
                    protected void _onNext(NoDateBean result) {
                        view.addNewData(null, 0, null, 8);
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
     * The id string is sent unchanged; on success only code 9 reaches the view.
     */
    public void cancleWayBill(Context context, String id) {
        apiStores.cancelwaybill(UserInfo.getToken(), id)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<NoDateBean>(context, false) {
                    @Override
                    protected void _onNext(NoDateBean result) {
                        view.addNewData(null, 0, null, 9);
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
     * The id and the status flag are passed as given; on success only code 10 reaches the view.
     */
    public void startSDK(Context context, String id, boolean status) {
        apiStores.startSDK(UserInfo.getToken(), id, status)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<NoDateBean>(context, true) {
                    @Override
                    protected void _onNext(NoDateBean result) {
                        view.addNewData(null, 0, null, 10);
                    }

                    @Override
                    protected void _onError(String message) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.showLongToast(message);
                        }
                    }
                });
    }

    public void endSDK(Context context, String id, boolean status) {
        apiStores.endSDK(UserInfo.getToken(), id, status)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<NoDateBean>(context, true) {
                    @Override
                    protected void _onNext(NoDateBean result) {
                        // endSDK reports under the same code 10 as startSDK, so the code alone
                        // does not tell the view which of the two finished.
                        view.addNewData(null, 0, null, 10);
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

/*
 * Backs a goods-source detail screen: it loads the source's detail and the user's trucks and
 * drivers, binds a driver to a truck, runs robOrderBefor and takes the order. Every request
 * carries the current token and is unwrapped with RxHelper.handleResult before its result goes to
 * the view's addNewData under its own code: 1 trucks, 2 detail, 3 drivers, 4 binding, 5 taken
 * order, 7 robOrderBefor. Lists go in the first argument and single objects in the third. Only the
 * detail load reports failure to the view, as code 6; other failures either toast a non-empty
 * message or make no view call.
 */
package com.obrilor.driver.presenter.activity;

import android.content.Context;
import android.text.TextUtils;

import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BasePresenter;
import com.obrilor.driver.bean.ChoiceBusBean;
import com.obrilor.driver.bean.DriverItemBean;
import com.obrilor.driver.bean.NoDateBean;
import com.obrilor.driver.bean.OrderBeforBean;
import com.obrilor.driver.bean.SupplyBillDetailBean;
import com.obrilor.driver.bean.WayBillOrderNumber;
import com.obrilor.driver.net.RxHelper;
import com.obrilor.driver.net.RxSubscribe;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.utils.ToastUtil;

import java.util.List;

public class SupplyBillDetailPresenter extends BasePresenter<ArrayObjectView> {

    /**
     * The truck list goes in the list argument under code 1, so the view must read the first
     * parameter rather than the object one.
     */
    public void getCarList(Context context) {
        apiStores.trucks(UserInfo.getToken())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<List<ChoiceBusBean>>(context, false) {
                    @Override
                    protected void _onNext(List<ChoiceBusBean> result) {
                        view.addNewData(result, 0, null, 1);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    public void getSupplyOrderDetail(Context context, String id, String coordinate) {
        // The token comes first, then id and coordinate, both passed unchanged in the order given.
        apiStores.getGSDetails(UserInfo.getToken(), id, coordinate)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<SupplyBillDetailBean>(context, false) {
                    @Override
                    protected void _onNext(SupplyBillDetailBean result) {
                        view.addNewData(null, 0, result, 2);
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failed load still reaches the view, as null data under code 6, whether
                        // or not the message is empty; the message text itself is not passed on.
                        view.addNewData(null, 0, null, 6);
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
     * driver must not be null, because getId() is read before the
     * request is built. Ids go out as strings: 42 becomes "42".
     */
    public void bindDriver(Context context, int truckId, DriverItemBean driver, int position) {
        // After the token come a fixed "1", the driver id, the truck id and a second fixed "1";
        // only the two ids vary from call to call.
        apiStores.bindOrUnbindDriver(UserInfo.getToken(), "1", driver.getId() + "", truckId + "", "1")
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<NoDateBean>(context, false) {
                    @Override
                    protected void _onNext(NoDateBean result) {
                        // The position and the bean passed in are echoed back to the view, not data
                        // from the response.
                        view.addNewData(null, position, driver, 4);
                    }

                    @Override
                    protected void _onError(String message) {
                        // Null or empty failure messages produce no toast, and no view call is
                        // made on failure.
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.showLongToast(message);
                        }
                    }
                });
    }

    /**
     * goodsSourceId is sent as given, while both int ids are turned to text, so driverId 7 and
     * truckId 3 go out as "7" and "3".
     */
    public void dealSupply(Context context, String goodsSourceId, int truckId, int driverId) {
        // robOrder takes driverId before truckId, the reverse of this method's parameters, with
        // goodsSourceId last.
        apiStores.robOrder(UserInfo.getToken(), driverId + "", truckId + "", goodsSourceId)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<WayBillOrderNumber>(context, true) {
                    @Override
                    protected void _onNext(WayBillOrderNumber result) {
                        // The order number object from the reply goes to the view under code 5.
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

    /**
     * The int id is sent as text, so 15 goes out as "15"; on success the reply object reaches the
     * view under code 7.
     */
    public void robOrderBefor(Context context, int id) {
        apiStores.robOrderBefor(UserInfo.getToken(), id + "")
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<OrderBeforBean>(context, true) {
                    @Override
                    protected void _onNext(OrderBeforBean result) {
                        view.addNewData(null, 0, result, 7);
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

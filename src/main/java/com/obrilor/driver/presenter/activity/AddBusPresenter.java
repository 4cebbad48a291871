/*
 * Sends four truck requests for an ArrayObjectView. Each request carries the token from UserInfo
 * and passes through RxHelper.handleResult before it is subscribed. Every success hands its result
 * to view.addNewData with a distinct last argument, 1 to 4, so one callback on the view can tell
 * the replies apart. The presenter keeps no state between calls, so any order among addBefore,
 * addBusBefore and addoreditbus is up to the caller.
 */
package com.obrilor.driver.presenter.activity;

import android.content.Context;
import android.text.TextUtils;

import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BasePresenter;
import com.obrilor.driver.bean.AddBusSelectBean;
import com.obrilor.driver.bean.BusBodyBean;
import com.obrilor.driver.bean.NoDateBean;
import com.obrilor.driver.net.RxHelper;
import com.obrilor.driver.net.RxSubscribe;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.utils.ToastUtil;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class AddBusPresenter extends BasePresenter<ArrayObjectView> {


    /**
     * 选择货车使用权
     */

    public void clickaddtruck(Context context) {
        // The list arrives as the first argument of addNewData, with the object slot null and code
        // 1.
        apiStores.clickaddtruck(UserInfo.getToken()).compose(RxHelper.handleResult()).subscribe(new RxSubscribe<List<AddBusSelectBean>>(context, false) {
            @Override
            protected void _onNext(List<AddBusSelectBean> addBusSelectBea) {
                view.addNewData(addBusSelectBea, 0, null, 1);
            }

            @Override
            protected void _onError(String message) {
                // A null or empty message is dropped, so in that case a failure yields neither a
                // toast nor a view callback.
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showLongToast(message);
                }
            }
        });
    }

    /**
     * 添加货车之前的操作
     */

    public void addBefore(Context context, String truckLicence, int plateType) {
        // plateType goes out as text, so 7 is sent as "7". The BusBodyBean reply arrives as code 2.
        apiStores.addBefore(UserInfo.getToken(), truckLicence, plateType + "").compose(RxHelper.handleResult()).subscribe(new RxSubscribe<BusBodyBean>(context, false) {
            @Override
            protected void _onNext(BusBodyBean busBodyBean) {
                view.addNewData(null, 0, busBodyBean, 2);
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
     * 直接添加货车信息
     */

    public void addBusBefore(Context context, String truckLicence, int plateType) {
        // Takes the same inputs and does the same text conversion as addBefore, but calls a
        // different endpoint; its NoDateBean reply is reported as code 3.
        apiStores.driectAddbus(UserInfo.getToken(), truckLicence, plateType + "").compose(RxHelper.handleResult()).subscribe(new RxSubscribe<NoDateBean>(context, false) {
            @Override
            protected void _onNext(NoDateBean noDateBean) {
                view.addNewData(null, 0, noDateBean, 3);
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
     * 新增或编辑货车信息
     */

    public void addoreditbus(Context context, Map<String, RequestBody> params) {
        // The params map of RequestBody parts is passed through as is. The reply is a BusBodyBean,
        // the same type addBefore returns, so the view must branch on code 4 versus 2 rather than
        // on the object's type. Unlike the calls above, the subscriber gets true as its second
        // argument.
        apiStores.addoreditbus(UserInfo.getToken(), params).compose(RxHelper.handleResult()).subscribe(new RxSubscribe<BusBodyBean>(context, true) {
            @Override
            protected void _onNext(BusBodyBean busBodyBean) {
                view.addNewData(null, 0, busBodyBean, 4);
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

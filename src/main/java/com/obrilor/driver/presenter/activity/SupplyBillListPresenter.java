/*
 * Loads one page of goods sources, 20 per page, and passes that page's list to the view under code
 * 1 together with the requested index.
 */
package com.obrilor.driver.presenter.activity;

import android.content.Context;

import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BasePresenter;
import com.obrilor.driver.bean.SupplyListAllBean;
import com.obrilor.driver.net.RxHelper;
import com.obrilor.driver.net.RxSubscribe;
import com.obrilor.driver.presenter_view.ArrayObjectView;

public class SupplyBillListPresenter extends BasePresenter<ArrayObjectView> {
    public void getsupplyOrder(Context context, int index, String goodserId, String coordinate) {
        // The user is identified by the id from UserInfo.getUser() rather than by a token, so a
        // user object must be present. The coordinate is sent before goodserId, which is the
        // reverse of this method's parameters, and index 3 goes out as "3".
        apiStores.getsupplyOrder2("" + UserInfo.getUser().getId(), index + "", "20", coordinate, goodserId)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<SupplyListAllBean>(context, true) {
                    @Override
                    protected void _onNext(SupplyListAllBean result) {
                        // Only the list inside the reply is handed on, in the list argument, with
                        // index echoed as the position.
                        view.addNewData(result.getList(), index, null, 1);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }
}

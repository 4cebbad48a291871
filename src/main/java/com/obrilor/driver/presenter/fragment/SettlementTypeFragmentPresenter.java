/*
 * Loads one page of settlement records filtered by a status string and passes that page's list to
 * the view with code 1. The page size is fixed at 20, and the token comes from UserInfo.
 */
package com.obrilor.driver.presenter.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BasePresenter;
import com.obrilor.driver.bean.SettlementBean;
import com.obrilor.driver.net.RxHelper;
import com.obrilor.driver.net.RxSubscribe;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.utils.ToastUtil;

public class SettlementTypeFragmentPresenter extends BasePresenter<ArrayObjectView> {

    public void getSettlementList(Context context, String status, int page) {
        // The arguments go in the order token, page, size, status, so page 2 is sent as "2" with
        // size "20".
        apiStores.getSettlementList(UserInfo.getToken(), page + "", "20", status)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<SettlementBean>(context, false) {
                    @Override
                    protected void _onNext(SettlementBean bean) {
                        // Only the list from the bean reaches the view, tagged with the page that
                        // was requested.
                        view.addNewData(bean.getList(), page, null, 1);
                    }

                    @Override
                    protected void _onError(String message) {
                        // Unlike the waybill and supply lists, a failed page here sends no code 5
                        // to the view; only a non-empty message is toasted.
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.showLongToast(message);
                        }
                    }
                });
    }
}

/*
 * Loads pages of settlement records, 20 per page, with the stored token. It passes each page's
 * list to the view under tag 1, together with the page number that was requested.
 */
package com.obrilor.driver.presenter.activity;

import android.content.Context;
import android.text.TextUtils;

import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BasePresenter;
import com.obrilor.driver.bean.SettlementBean;
import com.obrilor.driver.net.RxHelper;
import com.obrilor.driver.net.RxSubscribe;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.utils.ToastUtil;

public class EvaluationSuccessPresenter extends BasePresenter<ArrayObjectView> {

    public void getSettlementList (final Context context, final int page) {
        // The fourth argument is the fixed string "5" on every call, so page 4 is sent as "4",
        // "20", "5".
        apiStores.getSettlementList(UserInfo.getToken(),page+"","20", "5")
                .compose(RxHelper.<SettlementBean>handleResult())
                .subscribe(new RxSubscribe<SettlementBean>(context, false) {
                    @Override
                    protected void _onNext(SettlementBean settlementBean) {
                        // getList() pulls the rows out of the reply, and the wrapping
                        // SettlementBean itself is not passed on to the view.
                        view.addNewData(settlementBean.getList(), page, null, 1);
                    }

                    @Override
                    protected void _onError(String message) {
                        if (TextUtils.isEmpty(message)) return;
                        ToastUtil.showLongToast(message);
                    }
                });
    }
}

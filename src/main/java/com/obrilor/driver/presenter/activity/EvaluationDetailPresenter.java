/*
 * Fetches one evaluation record by id with the stored token and hands the EvaluatedDetailBean to
 * the view under tag 1. Errors are dropped with neither a toast nor a view callback.
 */
package com.obrilor.driver.presenter.activity;

import android.content.Context;

import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BasePresenter;
import com.obrilor.driver.bean.EvaluatedDetailBean;
import com.obrilor.driver.net.RxHelper;
import com.obrilor.driver.net.RxSubscribe;
import com.obrilor.driver.presenter_view.ArrayObjectView;

public class EvaluationDetailPresenter extends BasePresenter<ArrayObjectView> {
    public void getEvaluatedById (final Context context, String id) {
        apiStores.getEvaluatedById(UserInfo.getToken(),id)
                .compose(RxHelper.<EvaluatedDetailBean>handleResult())
                .subscribe(new RxSubscribe<EvaluatedDetailBean>(context, false) {
                    @Override
                    protected void _onNext(EvaluatedDetailBean evaluatedDetailBean) {
                        // Only the object slot carries data; the list and page are null and 0, as
                        // in the other single-record fetches.
                        view.addNewData(null, 0, evaluatedDetailBean, 1);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }
}

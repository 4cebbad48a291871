/*
 * Posts an evaluation built from a map of RequestBody parts and fetches an existing evaluation by
 * id. The replies go to view.addNewData as codes 1 and 2.
 */
package com.obrilor.driver.presenter.activity;

import android.content.Context;

import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BasePresenter;
import com.obrilor.driver.bean.EvaluatedDetailBean;
import com.obrilor.driver.bean.NoDateBean;
import com.obrilor.driver.net.RxHelper;
import com.obrilor.driver.net.RxSubscribe;
import com.obrilor.driver.presenter_view.ArrayObjectView;

import java.util.Map;

import okhttp3.RequestBody;

public class AddEvaluationPresenter extends BasePresenter<ArrayObjectView>{

    public void evaluate(Context context, Map<String, RequestBody> params){
        apiStores.evaluate(UserInfo.getToken(),params).compose(RxHelper.handleResult()).subscribe(new RxSubscribe<NoDateBean>(context,true) {
            @Override
            protected void _onNext(NoDateBean noDateBean) {
                view.addNewData(null,0,noDateBean,1);
            }

            // The error handler is empty, so a failed submit neither shows a toast nor calls the
            // view.
            @Override
            protected void _onError(String message) {

            }
        });
    }

    public void getEvaluatedById(Context context,String id){
        // The EvaluatedDetailBean reply goes out as code 2; as with evaluate, a failure produces
        // no callback and no toast.
        apiStores.getEvaluatedById(UserInfo.getToken(),id).compose(RxHelper.handleResult()).subscribe(new RxSubscribe<EvaluatedDetailBean>(context,false) {
            @Override
            protected void _onNext(EvaluatedDetailBean evaluatedDetailBean) {
                view.addNewData(null,0,evaluatedDetailBean,2);
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }
}

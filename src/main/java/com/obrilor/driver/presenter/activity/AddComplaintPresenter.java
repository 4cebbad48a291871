/*
 * Submits a complaint built from a map of RequestBody parts and loads one complaint by id. Both
 * results reach view.addNewData, as codes 1 and 2, and failures that carry a message become long
 * toasts.
 */
package com.obrilor.driver.presenter.activity;

import android.content.Context;
import android.text.TextUtils;

import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BasePresenter;
import com.obrilor.driver.bean.NoDateBean;
import com.obrilor.driver.bean.SettlementBean;
import com.obrilor.driver.net.RxHelper;
import com.obrilor.driver.net.RxSubscribe;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.utils.ToastUtil;

import java.util.Map;

import okhttp3.RequestBody;

public class AddComplaintPresenter extends BasePresenter<ArrayObjectView>{


    public void addComplaint(Context context, Map<String, RequestBody> params){
        // The map goes to apiStores.add unchanged, and the NoDateBean reply is forwarded as the
        // object argument only on success.
        apiStores.add(UserInfo.getToken(),params).compose(RxHelper.handleResult()).subscribe(new RxSubscribe<NoDateBean>(context,true) {
            @Override
            protected void _onNext(NoDateBean noDateBean) {
                view.addNewData(null,0,noDateBean,1);
            }

            @Override
            protected void _onError(String message) {
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showLongToast(message);
                }
            }
        });

    }

    public void getComplaintDateById(Context context, String id) {
        // Reuses SettlementBean.ListBean as the reply type, so the view gets the same item type a
        // settlement list holds, tagged with code 2.
        apiStores.getComplaintDateById(UserInfo.getToken(),id).compose(RxHelper.handleResult()).subscribe(new RxSubscribe<SettlementBean.ListBean>(context,true) {
            @Override
            protected void _onNext(SettlementBean.ListBean listBean) {
                view.addNewData(null,0,listBean,2);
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

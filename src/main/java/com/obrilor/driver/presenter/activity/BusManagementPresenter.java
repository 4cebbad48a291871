/*
 * Lists the user's trucks and deletes one, reporting the list as code 1 and the deletion as code 2
 * through view.addNewData. Failures that carry a message become long toasts.
 */
package com.obrilor.driver.presenter.activity;

import android.content.Context;
import android.text.TextUtils;

import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BasePresenter;
import com.obrilor.driver.bean.ChoiceBusBean;
import com.obrilor.driver.bean.NoDateBean;
import com.obrilor.driver.net.RxHelper;
import com.obrilor.driver.net.RxSubscribe;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.utils.ToastUtil;

import java.util.List;

public class BusManagementPresenter extends BasePresenter<ArrayObjectView> {

    public void getCarList(Context mContext) {
                // The List of ChoiceBusBean from the trucks endpoint fills the list slot, with the
                // object slot null.
                apiStores.trucks(UserInfo.getToken())
                .compose(RxHelper.handleResult()).subscribe(new RxSubscribe<List<ChoiceBusBean>>(mContext,false) {
            @Override
            protected void _onNext(List<ChoiceBusBean> choiceBusBeans) {
                view.addNewData(choiceBusBeans,0,null,1);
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
     * position is never sent to the server. It only comes back as the int argument of addNewData,
     * so the reply carries the row index the caller passed in.
     */
    public void deleteBus(Context mContext,String deleteBusId,int position) {
        apiStores.deleteBus(UserInfo.getToken(),deleteBusId).compose(RxHelper.handleResult()).subscribe(new RxSubscribe<NoDateBean>(mContext,false) {
            @Override
            protected void _onNext(NoDateBean noDateBean) {
                view.addNewData(null,position,noDateBean,2);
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

/*
 * Loads one page of settlement waybills and hands that page's list to view.addNewData as code 1. A
 * failure that carries a message becomes a long toast instead.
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

/**
 * @desc 选择运单
 */
public class ChoiceWayBillPresenter extends BasePresenter<ArrayObjectView> {
    public void getWayBillList(Context context, String token,int currentPage) {
        // currentPage goes out as text next to the fixed strings "20" and "6", so page 3 is sent
        // as "3".
        apiStores.getSettlementList(UserInfo.getToken(),currentPage+"","20","6").compose(RxHelper.handleResult()).subscribe(new RxSubscribe<SettlementBean>(context,false) {
            @Override
            protected void _onNext(SettlementBean settlementBean) {
                // Only the page's list is forwarded, and the same currentPage returns as the int
                // argument, so the view can tell which page the items belong to.
                view.addNewData(settlementBean.getList(),currentPage,null,1);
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

/*
 * Lists withdrawal data page by page, 20 per page, and submits a withdrawal of an amount over a
 * set of waybill ids. The page reply reaches the view under code 1 with the page number as its
 * position, and the withdrawal result arrives under code 2. A failure with a non-empty message
 * becomes a long toast.
 */
package com.obrilor.driver.presenter.activity;

import android.content.Context;
import android.text.TextUtils;

import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BasePresenter;
import com.obrilor.driver.bean.WithdrawBankBean;
import com.obrilor.driver.bean.WithdrawResultBean;
import com.obrilor.driver.net.RxHelper;
import com.obrilor.driver.net.RxSubscribe;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.utils.ToastUtil;

public class WithdrawPresenter extends BasePresenter<ArrayObjectView> {

    public void withdrawalData(Context context, int page) {
        // page is turned to text with "" + page, so page 1 goes out as "1"; the same int is handed
        // back as the position argument.
        apiStores.withdrawalData(UserInfo.getToken(), "" + page, "20")
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<WithdrawBankBean>(context, false) {
                    @Override
                    protected void _onNext(WithdrawBankBean result) {
                        view.addNewData(null, page, result, 1);
                    }

                    @Override
                    protected void _onError(String message) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.showLongToast(message);
                        }
                    }
                });
    }

    public void withdrawal(Context context, Double amount, String waybillIds) {
        // amount + "" uses Double's own text form, so 50 goes out as "50.0" and 12.5 as "12.5";
        // waybillIds is sent as one string, unchanged.
        apiStores.withdrawal(UserInfo.getToken(), amount + "", waybillIds)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<WithdrawResultBean>(context, false) {
                    @Override
                    protected void _onNext(WithdrawResultBean result) {
                        // The withdrawal result goes in the object argument under code 2, with
                        // position 0 and a null list.
                        view.addNewData(null, 0, result, 2);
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

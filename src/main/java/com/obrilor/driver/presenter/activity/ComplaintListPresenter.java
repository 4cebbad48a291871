/*
 * Loads one page of complaints, 20 rows per page, with the stored token. It gives that page's list
 * to the view under tag 1, together with the page number that was asked for.
 */
package com.obrilor.driver.presenter.activity;

import android.content.Context;
import android.text.TextUtils;

import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BasePresenter;
import com.obrilor.driver.bean.ComplaintBean;
import com.obrilor.driver.net.RxHelper;
import com.obrilor.driver.net.RxSubscribe;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.utils.ToastUtil;

public class ComplaintListPresenter extends BasePresenter<ArrayObjectView> {
    public void getAllComplaint(final Context context, final int page){
        // The page number and the fixed size travel as strings, so page 3 is sent as "3" with
        // "20".
        apiStores.getAllComplaint(UserInfo.getToken(),page+"","20")
                .compose(RxHelper.<ComplaintBean>handleResult())
                .subscribe(new RxSubscribe<ComplaintBean>(context, false) {
                    @Override
                    protected void _onNext(ComplaintBean complaintBean) {
                        // The page is echoed from the final parameter rather than read from the
                        // reply, so the view gets back exactly the number it asked for.
                        view.addNewData(complaintBean.getList(), page, null, 1);
                    }

                    @Override
                    protected void _onError(String message) {
                        if (TextUtils.isEmpty(message))return;
                        ToastUtil.showLongToast(message);
                    }
                });
    }
}

/*
 * Makes one request, getCussercice, which sends no user token, unlike most calls in these
 * presenters. The resulting CustomerBean goes to the view under tag 1, and a failure with text
 * becomes a long toast.
 */
package com.obrilor.driver.presenter.activity;

import android.content.Context;
import android.text.TextUtils;

import com.obrilor.driver.base.BasePresenter;
import com.obrilor.driver.bean.CustomerBean;
import com.obrilor.driver.net.RxHelper;
import com.obrilor.driver.net.RxSubscribe;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.utils.ToastUtil;

public class ContactCustomerPresenter extends BasePresenter<ArrayObjectView>{
    public void getCussercice(final Context context) {
        apiStores.getCussercice().compose(RxHelper.<CustomerBean>handleResult())
                .subscribe(new RxSubscribe<CustomerBean>(context, false) {
                    @Override
                    protected void _onNext(CustomerBean customerBean) {
                        // Only the object slot carries data; the list is null and the page is 0
                        // because nothing here is paged.
                        view.addNewData(null,0,customerBean,1);
                    }

                    @Override
                    protected void _onError(String message) {
                        if (TextUtils.isEmpty(message))return;
                       ToastUtil.showLongToast(message);
                    }
                });
    }
}

/*
 * Fetches the legal or notice entries for a type string, sending the stored token, and hands the
 * list to the view with code 1. On failure a non-empty message is shown as a long toast and the
 * view gets no callback.
 */
package com.obrilor.driver.presenter.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BasePresenter;
import com.obrilor.driver.bean.LegalAndNoticeBean;
import com.obrilor.driver.net.RxHelper;
import com.obrilor.driver.net.RxSubscribe;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.utils.ToastUtil;

import java.util.List;

public class LegalPresenter extends BasePresenter<ArrayObjectView> {

    public void getLawOrNotice(Context context, String type) {
        apiStores.getLawOrNotice(UserInfo.getToken(), type)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<List<LegalAndNoticeBean>>(context, false) {
                    @Override
                    protected void _onNext(List<LegalAndNoticeBean> legalAndNoticeBeans) {
                        // The page slot is always 0 because this request takes no page arguments.
                        view.addNewData(legalAndNoticeBeans, 0, null, 1);
                    }

                    @Override
                    protected void _onError(String message) {
                        // An empty or null message produces neither a toast nor any callback.
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.showLongToast(message);
                        }
                    }
                });
    }
}

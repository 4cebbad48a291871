/*
 * Uploads a feedback form, given as a map of named multipart RequestBody parts, with the stored
 * token, and reports success to the view under tag 1.
 */
package com.obrilor.driver.presenter.activity;

import android.content.Context;
import android.text.TextUtils;

import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BasePresenter;
import com.obrilor.driver.bean.NoDateBean;
import com.obrilor.driver.net.RxHelper;
import com.obrilor.driver.net.RxSubscribe;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.utils.ToastUtil;

import java.util.Map;

import okhttp3.RequestBody;

public class FeedbackPresenter extends BasePresenter<ArrayObjectView> {
    /**
     * The caller builds the map of parts, and this method forwards it unchanged to addFeedback.
     */
    public void addFeed(final Context context, Map<String, RequestBody> map) {
        apiStores.addFeedback(UserInfo.getToken(),map)
                .compose(RxHelper.<NoDateBean>handleResult())
                .subscribe(new RxSubscribe<NoDateBean>(context, true) {
                    @Override
                    protected void _onNext(NoDateBean noDateBean) {
                        view.addNewData(null, 0, noDateBean, 1);
                    }

                    @Override
                    protected void _onError(String message) {
                        if (TextUtils.isEmpty(message))return;
                        ToastUtil.showLongToast(message);
                    }
                });
    }
}

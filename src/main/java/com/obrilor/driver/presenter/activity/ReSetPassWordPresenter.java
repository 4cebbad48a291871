/*
 * Answers a password reset by calling the view at once with code 0 and no data, without any
 * network request.
 */
package com.obrilor.driver.presenter.activity;

import android.content.Context;

import com.obrilor.driver.base.BasePresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;

public class ReSetPassWordPresenter extends BasePresenter<ArrayObjectView> {

    public void resetpassword(Context context, String phone, String password) {
        view.addNewData(null, 0, null, 0);
    }
}

/*
 * Answers a registration by calling the view straight away with code 0 and null data, on the
 * calling thread and without any network request.
 */
package com.obrilor.driver.presenter.activity;

import android.content.Context;

import com.obrilor.driver.base.BasePresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;

public class RegistePresenter extends BasePresenter<ArrayObjectView> {

    public void registe(Context context, String phone, String password, String smsCode, String name, String carNo, String inviteCode) {
        view.addNewData(null, 0, null, 0);
    }
}

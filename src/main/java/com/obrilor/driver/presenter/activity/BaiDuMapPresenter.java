/*
 * Presenter for an ArrayObjectView that declares nothing beyond an empty public constructor.
 */
package com.obrilor.driver.presenter.activity;

import com.obrilor.driver.base.BasePresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;

public class BaiDuMapPresenter extends BasePresenter<ArrayObjectView> {

    public BaiDuMapPresenter() {
    }
}

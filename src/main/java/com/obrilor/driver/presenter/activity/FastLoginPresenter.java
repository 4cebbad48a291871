/*
 * Declares no requests; it only binds BasePresenter to an ArrayObjectView screen.
 */
package com.obrilor.driver.presenter.activity;

import com.obrilor.driver.base.BasePresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;

public class FastLoginPresenter extends BasePresenter<ArrayObjectView> {
}

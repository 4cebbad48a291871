/*
 * Holds no members of its own, so all of its behavior comes from BasePresenter bound to
 * ArrayObjectView.
 */
package com.obrilor.driver.presenter.fragment;

import com.obrilor.driver.base.BasePresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;

public class ClassificationPresenter extends BasePresenter<ArrayObjectView> {
}

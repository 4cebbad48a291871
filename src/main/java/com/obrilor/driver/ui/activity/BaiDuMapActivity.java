/*
 * Screen titled 路线规划功能 that shows the activity_bai_du_map layout with a BaiDuMapPresenter; it adds
 * no views or handlers of its own, and addNewData ignores every result the presenter reports.
 */
package com.obrilor.driver.ui.activity;

import com.obrilor.driver.R;
import com.obrilor.driver.base.BaseActivity;
import com.obrilor.driver.presenter.activity.BaiDuMapPresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;

import java.util.List;

public class BaiDuMapActivity extends BaseActivity<BaiDuMapPresenter> implements ArrayObjectView {

    @Override
    public void initView() {
        setTitle("路线规划功能");
    }

    @Override
    public BaiDuMapPresenter createPresenter() {
        return new BaiDuMapPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_bai_du_map;
    }

    @Override
    public void addNewData(List list, int number, Object object, int type) {

    }
}

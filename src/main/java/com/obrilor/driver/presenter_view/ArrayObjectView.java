package com.obrilor.driver.presenter_view;

import com.obrilor.driver.base.BaseView;

import java.util.List;

/**
 * What a presenter hands back to its screen: a list and its page, or one object, marked by type.
 */
public interface ArrayObjectView extends BaseView {
    void addNewData(List list, int num, Object object, int type);
}

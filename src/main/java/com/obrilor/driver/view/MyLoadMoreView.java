/*
 * Tells the adapter library's load-more mechanism which layout to inflate as the list footer and
 * which view ids inside it show the loading, failed and ended states.
 */
package com.obrilor.driver.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.obrilor.driver.R;

/**
 * The lists' load-more footer (layout view_load_more).
 */
public class MyLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}

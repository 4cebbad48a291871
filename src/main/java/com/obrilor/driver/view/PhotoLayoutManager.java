/*
 * Adds no behaviour to GridLayoutManager; its one constructor passes span count, orientation and
 * the reverse flag straight through.
 */
package com.obrilor.driver.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout for the picked-photo lists.
 */
public class PhotoLayoutManager extends GridLayoutManager {

    public PhotoLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}

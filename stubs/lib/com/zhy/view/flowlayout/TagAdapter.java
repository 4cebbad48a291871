/*
 * Stand-in for the FlowLayout library's TagAdapter (com.zhy.view.flowlayout), which no reachable
 * registry serves. Makes one view per item of the caller's list for a TagFlowLayout;
 * notifyDataChanged() makes the layout build its tags again from the list.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {

    /** The caller's list itself, so changes to it show after notifyDataChanged(). */
    private final List<T> tagDatas;
    private Runnable onDataChanged;

    public TagAdapter(List<T> datas) {
        this.tagDatas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (onDataChanged != null) {
            onDataChanged.run();
        }
    }

    void setOnDataChanged(Runnable onDataChanged) {
        this.onDataChanged = onDataChanged;
    }

    int getCount() {
        return tagDatas == null ? 0 : tagDatas.size();
    }

    T getItem(int position) {
        return tagDatas.get(position);
    }
}

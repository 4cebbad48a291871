/*
 * Stand-in for the FlowLayout library's TagFlowLayout (com.zhy.view.flowlayout), which no
 * reachable registry serves. A FlowLayout whose children are the tags a TagAdapter makes: a tap
 * on a tag toggles its selected state (at most maxSelectCount tags at once; with 1 the tap moves
 * the selection) and is reported to the OnTagClickListener.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    private TagAdapter tagAdapter;
    private OnTagClickListener onTagClickListener;
    /** Below 1 means no limit. */
    private int maxSelectCount = -1;
    private final Set<Integer> selected = new LinkedHashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        selected.clear();
        adapter.setOnDataChanged(new Runnable() {
            @Override
            public void run() {
                buildTags();
            }
        });
        buildTags();
    }

    @SuppressWarnings("unchecked")
    private void buildTags() {
        removeAllViews();
        int density = Math.round(getResources().getDisplayMetrics().density);
        int count = tagAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View tagView = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            if (tagView.getLayoutParams() == null) {
                // Tags made without layout params get a small gap so they do not touch.
                MarginLayoutParams lp = (MarginLayoutParams) generateDefaultLayoutParams();
                // The gap is 5 times the density rounded first, so at density 1.5 it is 10 px,
                // where the library's dip2px(5) gives 8 px.
                lp.setMargins(5 * density, 5 * density, 5 * density, 5 * density);
                tagView.setLayoutParams(lp);
            }
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(v, position);
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
        Iterator<Integer> it = selected.iterator();
        while (it.hasNext()) {
            Integer position = it.next();
            if (position < count) {
                getChildAt(position).setSelected(true);
            } else {
                it.remove();
            }
        }
    }

    /**
     * Only the tag's selected state and the set change here; the library's TagFlowLayout also
     * calls the adapter's onSelected or unSelected and tells its OnSelectListener.
     */
    private void toggle(View tagView, int position) {
        if (selected.remove(position)) {
            tagView.setSelected(false);
            return;
        }
        if (maxSelectCount == 1 && !selected.isEmpty()) {
            Integer previous = selected.iterator().next();
            selected.clear();
            getChildAt(previous).setSelected(false);
        } else if (maxSelectCount > 0 && selected.size() >= maxSelectCount) {
            return;
        }
        selected.add(position);
        tagView.setSelected(true);
    }
}

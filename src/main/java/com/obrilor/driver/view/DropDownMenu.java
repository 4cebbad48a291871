/*
 * The constructor stacks a 44 dp tab row, a one-pixel divider and a frame that takes the remaining
 * height. setDropDownMenu fills the row with equal-width tabs and layers, inside the frame, the
 * content view, a translucent mask and the first pop-up view. Only tab 0 opens and closes the
 * pop-up, and the showing flag, which closeMenu and changeTab check, records whether it is down. A
 * tapped tab turns red, and closeMenu restores only tab 0's colour.
 */
package com.obrilor.driver.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obrilor.driver.R;

import java.util.List;

/**
 * A row of tabs above a content view. The first tab drops its pop-up view down over the content
 * (a second tap or a tap on the shaded area folds it up). Every tab tap goes to the Clicklistenner
 * first; the other tabs are left to it and stay marked until changeTab().
 */
public class DropDownMenu extends LinearLayout {

    public interface Clicklistenner {
        void clickTab(TextView view, int position);
    }

    /** The tabs, one TextView per title in order. */
    public LinearLayout tabMenuView;
    private final FrameLayout containerView;
    private FrameLayout popupMenuViews;
    private View maskView;
    private boolean showing;
    private Clicklistenner clicklistenner;

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(Color.WHITE);
        addView(tabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        View underLine = new View(context);
        underLine.setBackgroundColor(0xFFE5E5E5);
        addView(underLine, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        containerView = new FrameLayout(context);
        // Height 0 with weight 1 gives the frame all the height left after the tab row and
        // divider.
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /**
     * Only popupViews.get(0) is ever added; any other views in the list are ignored. Each call
     * appends more tabs and adds another content view, mask and pop-up frame, replacing the mask
     * and pop-up fields.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        for (int i = 0; i < tabTexts.size(); i++) {
            final TextView tab = new TextView(getContext());
            // A final copy of the loop index for the click listener to capture.
            final int position = i;
            tab.setText(tabTexts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(color(R.color.font_black));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchMenu(tab, position);
                }
            });
            // Width 0 with weight 1 shares the row equally; with three tabs, each gets a third.
            tabMenuView.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        containerView.addView(contentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        maskView = new View(getContext());
        maskView.setBackgroundColor(0x88888888);
        maskView.setVisibility(GONE);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        // Added after the content so the mask draws above it; the pop-up frame, added last, sits
        // above the mask.
        containerView.addView(maskView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setVisibility(GONE);
        // With an empty list the pop-up frame stays empty, so opening tab 0 shows only the mask.
        if (!popupViews.isEmpty()) {
            popupMenuViews.addView(popupViews.get(0), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setClicklistenner(Clicklistenner clicklistenner) {
        this.clicklistenner = clicklistenner;
    }

    private void switchMenu(TextView tab, int position) {
        // A second tap on tab 0 while it is down just closes it; the listener is not called.
        if (position == 0 && showing) {
            closeMenu();
            return;
        }
        // The listener runs before the tapped tab is coloured red.
        if (clicklistenner != null) {
            clicklistenner.clickTab(tab, position);
        }
        tab.setTextColor(color(R.color.text_red));
        // Other tabs are only marked red and open nothing; unmarking them is left to the listener
        // and changeTab.
        if (position == 0) {
            popupMenuViews.setVisibility(VISIBLE);
            maskView.setVisibility(VISIBLE);
            showing = true;
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void closeMenu() {
        // When nothing is down there is nothing to undo, so repeated calls do nothing.
        if (!showing) {
            return;
        }
        popupMenuViews.setVisibility(GONE);
        maskView.setVisibility(GONE);
        ((TextView) tabMenuView.getChildAt(0)).setTextColor(color(R.color.font_black));
        showing = false;
    }

    /** Unmarks every tab except the one whose pop-up view is down. */
    public void changeTab() {
        // While the pop-up is down the loop starts at 1, so tab 0 keeps its red; otherwise every
        // tab, tab 0 included, goes back to black.
        for (int i = showing ? 1 : 0; i < tabMenuView.getChildCount(); i++) {
            ((TextView) tabMenuView.getChildAt(i)).setTextColor(color(R.color.font_black));
        }
    }

    private int color(int res) {
        return ContextCompat.getColor(getContext(), res);
    }

    private int dp(int value) {
        // Truncates toward zero: 44 dp at density 2.75 gives 121 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}

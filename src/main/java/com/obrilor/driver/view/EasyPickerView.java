/*
 * Keeps one scroll offset in pixels, from 0 at the first item to (count − 1) × itemHeight at the
 * last, and draws each string at the view's centre, shifted by its index times the item height
 * minus that offset. Touch moves change the offset directly; on release either a Scroller fling
 * starts or the wheel settles, and computeScroll advances the Scroller each frame. After a fling
 * ends, settle() starts a short scroll to the nearest item, and when that scroll ends the listener
 * gets the index.
 */
package com.obrilor.driver.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import androidx.core.content.ContextCompat;

import com.obrilor.driver.R;

import java.util.ArrayList;

/**
 * A wheel of strings. Dragging or flinging scrolls it; it always settles on one item, shown in the
 * middle, and then reports that item's index. It starts on item 0.
 */
public class EasyPickerView extends View {

    public interface OnScrollChangedListener {
        /** distance: how far the wheel is scrolled from item 0, in pixels. */
        void onScrollChanged(int distance);

        void onScrollFinished(int currentItem);
    }

    /**
     * The measured height asks for five rows: at density 2 that is 5 × 80 = 400 px.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int itemHeight;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private ArrayList<String> dataList = new ArrayList<>();
    private OnScrollChangedListener listener;
    private int offset;
    private float lastY;
    /**
     * True only while a fling runs, so computeScroll knows to settle afterwards instead of
     * reporting.
     */
    private boolean flinging;

    public EasyPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = (int) (40 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Stops any scroll and jumps straight back to item 0; neither listener callback fires for this
     * reset.
     */
    public void setDataList(ArrayList<String> dataList) {
        this.dataList = dataList;
        scroller.forceFinished(true);
        offset = 0;
        invalidate();
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps an exact or at-most height from the parent over the five-row wish.
        int height = resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        // Subtracting half of ascent plus descent from y puts the text's vertical middle on y.
        float textOffset = (paint.descent() + paint.ascent()) / 2;
        int current = currentItem();
        for (int i = 0; i < dataList.size(); i++) {
            // With itemHeight 80 and offset 160, item 2 sits at the centre and item 0 is 160 px
            // above it.
            float y = centerY + i * itemHeight - offset;
            // Skips items lying more than one row outside the view.
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            paint.setColor(ContextCompat.getColor(getContext(), i == current ? R.color.font_black : R.color.hint));
            canvas.drawText(dataList.get(i), getWidth() / 2f, y - textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no data the touch is not consumed, so the wheel cannot scroll.
        if (dataList.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking the drag away.
                getParent().requestDisallowInterceptTouchEvent(true);
                scroller.forceFinished(true);
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up (y decreasing) raises the offset and brings later items to
                // the middle.
                scrollTo(offset + (int) (lastY - event.getY()));
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second, capped at the system maximum fling velocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    flinging = true;
                    // Velocity is negated because a downward finger (positive y velocity) must
                    // lower the offset; the fling is bounded to 0 through maxOffset().
                    scroller.fling(0, offset, 0, -velocity, 0, 0, 0, maxOffset());
                    invalidate();
                } else {
                    settle();
                }
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // False when no scroll is running, so there is nothing to apply.
        if (!scroller.computeScrollOffset()) {
            return;
        }
        scrollTo(scroller.getCurrY());
        // Still moving: ask for another frame.
        if (!scroller.isFinished()) {
            invalidate();
        } else if (flinging) {
            flinging = false;
            settle();
        } else if (listener != null) {
            listener.onScrollFinished(currentItem());
        }
    }

    /** Scrolls to the nearest item, reporting it when it is there. */
    private void settle() {
        // With itemHeight 80 and offset 130, 130 / 80 = 1.625 rounds to 2, so the target is 160: a
        // 30 px scroll over 200 ms.
        int target = currentItem() * itemHeight;
        // Already aligned: no scroll will run, so report at once.
        if (target == offset) {
            if (listener != null) {
                listener.onScrollFinished(currentItem());
            }
            return;
        }
        scroller.startScroll(0, offset, 0, target - offset, 200);
        invalidate();
    }

    private void scrollTo(int newOffset) {
        // Clamps to 0 through maxOffset(); the listener call and redraw happen only on a real
        // change.
        newOffset = Math.max(0, Math.min(maxOffset(), newOffset));
        if (newOffset != offset) {
            offset = newOffset;
            if (listener != null) {
                listener.onScrollChanged(offset);
            }
            invalidate();
        }
    }

    private int currentItem() {
        return Math.round((float) offset / itemHeight);
    }

    private int maxOffset() {
        // An empty list gives max(0, −itemHeight) = 0.
        return Math.max(0, (dataList.size() - 1) * itemHeight);
    }
}

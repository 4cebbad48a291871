/*
 * Stand-in for the AndRatingBar library (per.wsj.library), which no reachable registry serves.
 * The platform's star RatingBar with the library's listener, which receives the bar and the new
 * rating whenever the rating changes. Given an exact height, it draws its stars scaled to that
 * height instead of cutting them off.
 */
package per.wsj.library;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class AndRatingBar extends RatingBar {

    /** Size on screen over the stars' own size. */
    private float scale = 1f;

    public interface OnRatingChangeListener {
        void onRatingChanged(AndRatingBar ratingBar, float rating);
    }

    public AndRatingBar(Context context) {
        super(context);
    }

    public AndRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AndRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRatingChangeListener(final OnRatingChangeListener listener) {
        if (listener == null) {
            setOnRatingBarChangeListener(null);
            return;
        }
        setOnRatingBarChangeListener(new OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                listener.onRatingChanged(AndRatingBar.this, rating);
            }
        });
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        super.onMeasure(unspecified, unspecified);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        scale = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY && height > 0
                ? (float) MeasureSpec.getSize(heightMeasureSpec) / height : 1f;
        setMeasuredDimension(resolveSize(Math.round(width * scale), widthMeasureSpec),
                resolveSize(Math.round(height * scale), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The stars are laid out at their own size and drawn scaled.
        super.onSizeChanged(Math.round(w / scale), Math.round(h / scale), Math.round(oldw / scale), Math.round(oldh / scale));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();
        canvas.scale(scale, scale);
        super.onDraw(canvas);
        canvas.restore();
    }
}

package com.obrilor.driver.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Count-down text. setTimes gives the remaining milliseconds; start() makes it tick once a second
 * until it reaches zero. It shows "d天HH:mm:ss" (the day part only when there are days left).
 */
public class TimerTextView extends AppCompatTextView implements Runnable {

    private long endTime;
    private boolean running;

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimes(long times) {
        endTime = SystemClock.elapsedRealtime() + times;
        showRemain();
    }

    public boolean isRun() {
        return running;
    }

    public void start() {
        running = true;
        removeCallbacks(this);
        run();
    }

    @Override
    public void run() {
        long remain = showRemain();
        if (remain > 0) {
            // Next tick when the shown second changes.
            postDelayed(this, remain % 1000 == 0 ? 1000 : remain % 1000);
        } else {
            running = false;
        }
    }

    private long showRemain() {
        long remain = Math.max(0, endTime - SystemClock.elapsedRealtime());
        long seconds = (remain + 999) / 1000;
        long days = seconds / 86400;
        String time = String.format(Locale.CHINA, "%02d:%02d:%02d",
                seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60);
        setText(days > 0 ? days + "天" + time : time);
        return remain;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            removeCallbacks(this);
            run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}

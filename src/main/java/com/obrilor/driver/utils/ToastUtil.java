package com.obrilor.driver.utils;

import android.widget.Toast;

import com.obrilor.driver.app.MyApplication;

/**
 * Toasts shown with the application context, so callers need no Context.
 */
public class ToastUtil {

    public static void showLongToast(String msg) {
        showLongToast(msg, Toast.LENGTH_LONG);
    }

    /**
     * @param duration Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1)
     */
    public static void showLongToast(String msg, int duration) {
        Toast.makeText(MyApplication.getInstance(), msg, duration).show();
    }
}

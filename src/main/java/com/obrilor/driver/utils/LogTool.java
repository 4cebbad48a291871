package com.obrilor.driver.utils;

import android.util.Log;

/**
 * Writes to logcat under one tag.
 */
public class LogTool {

    private static final String TAG = "driver";

    public static void i(String msg) {
        Log.i(TAG, msg == null ? "null" : msg);
    }
}

/*
 * Converts between dp and pixel units using the display density of a Context's resources, and
 * reads the default display's pixel width and height through the window service; BaseUIConfig
 * combines these to get the screen size in dp.
 */
package com.obrilor.driver.fastlogin;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class AppUtils {

    // 根据手机的分辨率从dp的单位转成为px(像素)
    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest value: 50dp at density 2.75 gives
        // 137.5 + 0.5 = 138px. If reading the resources throws, the dp value is returned truncated
        // and unscaled.
        float scale;
        try {
            Resources rs = context.getResources();
            DisplayMetrics metrics = rs.getDisplayMetrics();
            scale = metrics.density;
        } catch (Exception e) {
            return (int) dpValue;
        }
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dp(Context context, float pxValue) {
        float density;
        try {
            Resources rs = context.getResources();
            DisplayMetrics metrics = rs.getDisplayMetrics();
            density = metrics.density;
        } catch (Exception e) {
            return (int) pxValue;
        }
        // The same rounding works in reverse: 1080px at density 2.75 is 392.7, and adding 0.5
        // truncates to 393dp.
        return (int) (pxValue / density + 0.5f);
    }

    /**
     * 获取当前手机的宽度,单位为像素
     *
     * @return 屏幕宽度
     */
    public static int getPhoneWidthPixels(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(dm);
        }
        // With no window service, dm keeps its default fields, so 0 is returned.
        return dm.widthPixels;
    }

    /**
     * 获取当前手机的高度,单位为像素
     *
     * @return 屏幕高度
     */
    public static int getPhoneHeightPixels(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(dm);
        }
        return dm.heightPixels;
    }
}

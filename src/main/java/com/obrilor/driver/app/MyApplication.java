package com.obrilor.driver.app;

import android.app.Activity;
import android.app.Application;

import com.obrilor.driver.utils.SPUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * The application: gives SPUtils and ToastUtil their Context through getInstance(), holds the
 * app-wide store spUtils and the list of live activities.
 */
public class MyApplication extends Application {

    private static MyApplication instance;
    /*          应用设置（如是否同意协议）          */
    public static SPUtils spUtils;
    private List<Activity> activityList = new LinkedList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        spUtils = new SPUtils("AppEntity");
    }

    /**
     * 添加Activity到容器中
     */
    public void addActivity(Activity activity) {
        if (activity != null && !activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    /**
     * 从容器中移除Activity，尚未结束的同时结束它
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityList.remove(activity);
            // Called from onDestroy, where the activity is already destroyed: finishing it again
            // there could finish the instance that replaces it after a configuration change.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                activity.finish();
            }
        }
    }
}

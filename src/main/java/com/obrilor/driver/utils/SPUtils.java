package com.obrilor.driver.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.obrilor.driver.app.MyApplication;

/**
 * SharedPreferences of one file, opened through the application context. The file is looked up on
 * every call, so an instance kept in a static field always works on the running application.
 */
public class SPUtils {

    private String fileName;

    public SPUtils(String fileName) {
        this.fileName = fileName;
    }

    private SharedPreferences getSp() {
        return MyApplication.getInstance().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    /**
     * 没有该键时返回 null
     */
    public String getString(String key) {
        return getSp().getString(key, null);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    /**
     * 删除该文件中的一个键
     */
    public void remove(String key) {
        getSp().edit().remove(key).apply();
    }
}

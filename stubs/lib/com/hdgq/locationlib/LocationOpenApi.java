/*
 * Stand-in for the freight-tracking SDK (com.hdgq.locationlib) of the transport authority's
 * tracking server, which can't be had. It reaches no server: it checks the arguments of each
 * call, keeps in memory which shipping notes are running (start adds, stop removes) and answers
 * at once, before the call returns, with onSuccess or onFailure(code, message).
 * It holds no credentials and checks none: init only records that the app named an app id equal
 * to its package and a non-empty security code, sender code and "debug" or "release".
 */
package com.hdgq.locationlib;

import android.content.Context;
import android.text.TextUtils;

import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;

import java.util.LinkedHashMap;
import java.util.Map;

public class LocationOpenApi {

    private static boolean initialized;
    private static final Map<String, ShippingNoteInfo> RUNNING = new LinkedHashMap<>();

    public static synchronized void init(Context context, String appId, String appSecurity,
                                         String enterpriseSenderCode, String environment, OnResultListener listener) {
        String error = null;
        if (context == null) {
            error = "context 不能为空";
        } else if (TextUtils.isEmpty(appId) || !appId.equals(context.getPackageName())) {
            error = "appId 须为应用包名";
        } else if (TextUtils.isEmpty(appSecurity) || TextUtils.isEmpty(enterpriseSenderCode)) {
            error = "appSecurity 与 enterpriseSenderCode 不能为空";
        } else if (!"debug".equals(environment) && !"release".equals(environment)) {
            error = "environment 须为 debug 或 release";
        }
        if (error != null) {
            answer(listener, "100001", error);
            return;
        }
        initialized = true;
        answer(listener, null, null);
    }

    public static synchronized void start(Context context, ShippingNoteInfo[] infos, OnResultListener listener) {
        String error = check(context, infos);
        if (error == null) {
            for (ShippingNoteInfo info : infos) {
                if (RUNNING.containsKey(info.getShippingNoteNumber())) {
                    error = "运单 " + info.getShippingNoteNumber() + " 已在跟踪中";
                    break;
                }
            }
        }
        if (error != null) {
            answer(listener, "100002", error);
            return;
        }
        for (ShippingNoteInfo info : infos) {
            RUNNING.put(info.getShippingNoteNumber(), info);
        }
        answer(listener, null, null);
    }

    public static synchronized void stop(Context context, ShippingNoteInfo[] infos, OnResultListener listener) {
        String error = check(context, infos);
        if (error == null) {
            for (ShippingNoteInfo info : infos) {
                if (!RUNNING.containsKey(info.getShippingNoteNumber())) {
                    error = "运单 " + info.getShippingNoteNumber() + " 未在跟踪中";
                    break;
                }
            }
        }
        if (error != null) {
            answer(listener, "100003", error);
            return;
        }
        for (ShippingNoteInfo info : infos) {
            RUNNING.remove(info.getShippingNoteNumber());
        }
        answer(listener, null, null);
    }

    private static String check(Context context, ShippingNoteInfo[] infos) {
        if (!initialized) {
            return "SDK 未初始化";
        }
        if (context == null) {
            return "context 不能为空";
        }
        if (infos == null || infos.length == 0) {
            return "运单信息不能为空";
        }
        for (ShippingNoteInfo info : infos) {
            if (info == null || TextUtils.isEmpty(info.getShippingNoteNumber()) || TextUtils.isEmpty(info.getSerialNumber())
                    || TextUtils.isEmpty(info.getStartCountrySubdivisionCode())
                    || TextUtils.isEmpty(info.getEndCountrySubdivisionCode())) {
                return "运单号、分单号、起止地区划代码均不能为空";
            }
        }
        return null;
    }

    private static void answer(OnResultListener listener, String code, String message) {
        if (listener == null) {
            return;
        }
        if (code == null) {
            listener.onSuccess();
        } else {
            listener.onFailure(code, message);
        }
    }
}

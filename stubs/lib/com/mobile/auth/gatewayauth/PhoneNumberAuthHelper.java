/*
 * Stand-in for Aliyun's number-auth SDK (com.mobile.auth.gatewayauth), whose sign-in service
 * can't be had. getLoginToken opens the auth page (AuthPageActivity) with the layout the app
 * registered over it; its login button answers with a token naming the phone's own number as
 * the SIM gives it (TelephonyManager.getLine1Number()): "simnumber:<digits>", a leading 86
 * country code dropped. Without a readable number the answer is a failure with code "600007".
 * Answers go to the TokenResultListener as JSON text (see TokenResultListener).
 */
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumberAuthHelper {

    static final String CODE_PAGE_SHOWN = "600001";
    static final String CODE_TOKEN = "600000";
    static final String CODE_NO_NUMBER = "600007";
    static final String CODE_USER_CANCEL = "700000";
    static final String CODE_LOGIN_CLICK = "700002";
    static final String TOKEN_PREFIX = "simnumber:";

    private static PhoneNumberAuthHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TokenResultListener authListener;
    private AuthUIControlClickListener uiClickListener;
    private AuthRegisterXmlConfig xmlConfig;
    private AuthUIConfig uiConfig;
    private Activity page;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.authListener = listener;
        return instance;
    }

    static synchronized PhoneNumberAuthHelper current() {
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        authListener = listener;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfig = config;
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfig = null;
    }

    /** Views added from code are not supported by this stand-in, so there are none to remove. */
    public void removeAuthRegisterViewConfig() {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    /**
     * Opens the auth page, or answers "600007" when the phone's number can't be read. The number
     * is read from the SIM at once, so the timeout (ms) for fetching it never runs out.
     */
    public void getLoginToken(Context context, int timeout) {
        String number;
        try {
            number = simNumber(context);
        } catch (SecurityException e) {
            failed(CODE_NO_NUMBER, "无权限读取本机号码");
            return;
        }
        if (number.isEmpty()) {
            failed(CODE_NO_NUMBER, "未检测到SIM卡本机号码");
            return;
        }
        Intent intent = new Intent(context, AuthPageActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void quitLoginPage() {
        if (page != null) {
            page.finish();
            page = null;
        }
    }

    /** The SIM's own number, digits only, without a leading 86; empty if it has none. */
    static String simNumber(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String line1 = telephony == null ? null : telephony.getLine1Number();
        String digits = line1 == null ? "" : line1.replaceAll("[^0-9]", "");
        if (digits.length() == 13 && digits.startsWith("86")) {
            digits = digits.substring(2);
        }
        return digits;
    }

    AuthRegisterXmlConfig getXmlConfig() {
        return xmlConfig;
    }

    AuthUIConfig getUiConfig() {
        return uiConfig != null ? uiConfig : new AuthUIConfig.Builder().create();
    }

    void pageOpened(Activity activity) {
        page = activity;
    }

    void pageClosed(Activity activity) {
        if (page == activity) {
            page = null;
        }
    }

    void succeeded(String code, String msg, String token) {
        if (authListener != null) {
            authListener.onTokenSuccess(json(code, msg, token));
        }
    }

    /** Answered after the current call returns, on the main thread. */
    void failed(final String code, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (authListener != null) {
                    authListener.onTokenFailed(json(code, msg, null));
                }
            }
        });
    }

    void loginClicked(Context context, boolean checked) {
        if (uiClickListener != null) {
            try {
                uiClickListener.onClick(CODE_LOGIN_CLICK, context, new JSONObject().put("isChecked", checked).toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static String json(String code, String msg, String token) {
        try {
            JSONObject ret = new JSONObject().put("code", code).put("msg", msg);
            if (token != null) {
                ret.put("token", token);
            }
            return ret.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}

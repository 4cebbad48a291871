/*
 * Stand-in for Aliyun's number-auth SDK (com.mobile.auth.gatewayauth), whose sign-in service
 * can't be had. Hears taps on the auth page's own controls: code "700002" for the login button,
 * with {"isChecked":<privacy box state>} as JSON.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {

    void onClick(String code, Context context, String jsonString);
}

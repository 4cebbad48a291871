/*
 * Stand-in for Aliyun's number-auth SDK (com.mobile.auth.gatewayauth), whose sign-in service
 * can't be had. Receives the auth page's answers as JSON text {"code","msg","token"}: on success
 * "600001" (page shown) and "600000" (token); on failure "700000" (the user left the page) or
 * "600007" (no number of this phone can be read).
 */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}

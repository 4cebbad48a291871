/*
 * Stand-in for Aliyun's number-auth SDK (com.mobile.auth.gatewayauth.model), whose sign-in
 * service can't be had. The JSON answer given to TokenResultListener, read back with a JSON
 * binder: its code and, for code "600000", the token "simnumber:<the phone's own number>".
 */
package com.mobile.auth.gatewayauth.model;

public class TokenRet {

    private String code;
    private String token;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

/*
 * Holds the server API base address and the user agreement page address as public, non-final
 * static strings.
 */
package com.obrilor.driver.api;

public class UriUtils {
    /*          服务器接口地址          */
    public static String API_SERVER_URL = "https://api.example/cyrapp/";

    /*          用户协议地址          */
    public static String USER_URL = "https://api.example/hyjzfile/agreement.html";

}

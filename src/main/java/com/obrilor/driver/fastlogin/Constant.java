/*
 * Declares the authorization page layout type as an enum with one value, CUSTOM_XML.
 */
package com.obrilor.driver.fastlogin;

public class Constant {
    /* 授权页界面类型 */
    public enum UI_TYPE {
        CUSTOM_XML
    }
}

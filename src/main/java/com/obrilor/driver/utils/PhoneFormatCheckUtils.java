/*
 * Answers whether a string is a mainland mobile number by matching the whole string against one
 * precompiled pattern; null is rejected.
 */
package com.obrilor.driver.utils;

import java.util.regex.Pattern;

/**
 * 手机号格式校验
 */
public class PhoneFormatCheckUtils {

    /* 大陆手机号：1 开头，第二位 3-9，共 11 位数字 */
    private static final Pattern CHINA_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isChinaPhoneLegal(String str) {
        return str != null && CHINA_PHONE.matcher(str).matches();
    }
}

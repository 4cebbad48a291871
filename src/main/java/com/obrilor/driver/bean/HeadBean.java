package com.obrilor.driver.bean;

/**
 * The new head picture.
 */
public class HeadBean {
    private String headUrl;

    public String getHeadUrl() {
        return headUrl;
    }
}

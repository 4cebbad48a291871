package com.obrilor.driver.bean;

/**
 * What the OCR of an ID card read: the name and the ID number.
 */
public class BodyIdBean {
    private String name;
    private String num;

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }
}

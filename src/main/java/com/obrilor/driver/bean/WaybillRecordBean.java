/*
 * Holds one entry of a waybill's history: its state as text, when it happened and who did it, and
 * three lines of content. All fields are read-only strings.
 */
package com.obrilor.driver.bean;

/**
 * One step in a waybill's history.
 */
public class WaybillRecordBean {
    /**
     * Unlike the waybill list, state here is text, not a number.
     */
    private String state;
    private String operateTime;
    private String contentFirst;
    private String contentSecond;
    private String contentThird;
    private String operator;

    public String getState() {
        return state;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public String getContentFirst() {
        return contentFirst;
    }

    public String getContentSecond() {
        return contentSecond;
    }

    public String getContentThird() {
        return contentThird;
    }

    public String getOperator() {
        return operator;
    }
}

/*
 * Holds four String values in fields named with a leading capital, each with a plain getter and
 * setter.
 */
package com.obrilor.driver.bean;

public class SmsCodeBean {

    private String Message;
    private String RequestId;
    private String BizId;
    private String Code;

    public String getMessage() {
        return Message;
    }

    /**
     * The parameter name differs in case from the field, so the assignment reaches the field
     * without this.
     */
    public void setMessage(String message) {
        Message = message;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String requestId) {
        RequestId = requestId;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getBizId() {
        return BizId;
    }

    public void setBizId(String bizId) {
        BizId = bizId;
    }
}

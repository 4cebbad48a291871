/*
 * Groups an int id with six String fields, each exposed through a getter and setter that store and
 * return the value as given.
 */
package com.obrilor.driver.bean;

public class CustomerBean {

    /**
     * All String fields start as null, and no setter checks its input, so callers must handle null
     * or empty values before using them.
     */
    private String csBack;
    private int id;
    private String workTime;
    private String csPhone;
    private String csWechat;
    private String publicAccount;
    private String publicAccountQr;

    public String getCsBack() {
        return csBack;
    }

    public void setCsBack(String csBack) {
        this.csBack = csBack;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public String getCsPhone() {
        return csPhone;
    }

    public void setCsPhone(String csPhone) {
        this.csPhone = csPhone;
    }

    public String getCsWechat() {
        return csWechat;
    }

    public void setCsWechat(String csWechat) {
        this.csWechat = csWechat;
    }

    public String getPublicAccount() {
        return publicAccount;
    }

    public void setPublicAccount(String publicAccount) {
        this.publicAccount = publicAccount;
    }

    public String getPublicAccountQr() {
        return publicAccountQr;
    }

    public void setPublicAccountQr(String publicAccountQr) {
        this.publicAccountQr = publicAccountQr;
    }
}

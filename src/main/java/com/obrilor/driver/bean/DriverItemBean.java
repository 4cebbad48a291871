/*
 * One row of the driver list as parsed from the server, plus a show flag that only the client
 * uses. Setters exist for id, name, phone, idCardNum and show, so a row can be built or edited on
 * the client; headurl, verify and hasBind stay as sent.
 */
package com.obrilor.driver.bean;

/**
 * One driver of the fleet. show is kept by the client for the search filter: 1 shows the row.
 */
public class DriverItemBean {
    private int id;
    private String name;
    private String phone;
    private String idCardNum;
    private String headurl;
    /**
     * Starts at 1, so a freshly created row is visible until a filter sets it otherwise.
     */
    private int show = 1;
    private int verify;
    private boolean hasBind;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public String getHeadurl() {
        return headurl;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public int getVerify() {
        return verify;
    }

    public boolean isHasBind() {
        return hasBind;
    }
}

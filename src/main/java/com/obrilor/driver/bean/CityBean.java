/*
 * Holds an int id, a place String and three int fields, with plain getters and setters and no
 * validation or logic between them.
 */
package com.obrilor.driver.bean;

public class CityBean {

    /**
     * Starts at 1 through its initializer, so a new instance reports 1 until it is set, while
     * selectdown and selectup start at 0.
     */
    private int show = 1;
    private int id;
    private String place;
    private int selectdown;
    private int selectup;

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public int getSelectup() {
        return selectup;
    }

    public void setSelectup(int selectup) {
        this.selectup = selectup;
    }

    public int getSelectdown() {
        return selectdown;
    }

    public void setSelectdown(int selectdown) {
        this.selectdown = selectdown;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }
}

/*
 * Carries one supply bill entry as a flat set of mutable properties. Load and unload places are
 * each split into a city String and an area String. Distance appears both as the int localDistance
 * and as the Strings distanceStr and localDistanceStr. Each getter returns its field as-is and
 * each setter overwrites it without checks, so unset Strings read null and unset numbers read 0.
 * No member derives one field from another.
 */
package com.obrilor.driver.bean;

public class SupplybillBean {
    private int longterm;
    private String planPickTime;
    private String planArrivalTime;
    private String sendContactPhone;
    /**
     * City and area are stored separately for both ends. Any combined place text must be built by
     * the caller, and a part that was never set stays null, not empty.
     */
    private String loadCity;
    private String loadArea;
    private String unloadCity;
    private String unloadArea;
    private String distanceStr;
    /**
     * durationStr and the int localDistance have no matching field in SupplyBillDetailBean. Moving
     * values from this bean into that one has nowhere to put them.
     */
    private String durationStr;
    private String localDistanceStr;
    private String goods;
    private String freight;
    private String freightType;
    private String truck;
    private String contactName;
    private String goodsSourceId;
    /**
     * localDistance and localDistanceStr are independent. setLocalDistance(800) leaves
     * getLocalDistanceStr() at its previous value, or null, so a caller must set both to keep them
     * consistent.
     */
    private int    localDistance;
    /**
     * Defaults to 0 until set. This class does no counting down or unit conversion on it.
     */
    private long remainTime;

    public long getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }

    public String getGoodsSourceId() {
        return goodsSourceId;
    }

    public void setGoodsSourceId(String goodsSourceId) {
        this.goodsSourceId = goodsSourceId;
    }

    public String getLoadCity() {
        return loadCity;
    }

    public void setLoadCity(String loadCity) {
        this.loadCity = loadCity;
    }

    public String getLoadArea() {
        return loadArea;
    }

    public void setLoadArea(String loadArea) {
        this.loadArea = loadArea;
    }

    public String getUnloadCity() {
        return unloadCity;
    }

    public void setUnloadCity(String unloadCity) {
        this.unloadCity = unloadCity;
    }

    public String getUnloadArea() {
        return unloadArea;
    }

    public void setUnloadArea(String unloadArea) {
        this.unloadArea = unloadArea;
    }

    public String getPlanPickTime() {
        return planPickTime;
    }

    public void setPlanPickTime(String planPickTime) {
        this.planPickTime = planPickTime;
    }

    public String getPlanArrivalTime() {
        return planArrivalTime;
    }

    public void setPlanArrivalTime(String planArrivalTime) {
        this.planArrivalTime = planArrivalTime;
    }

    public String getDistanceStr() {
        return distanceStr;
    }

    public void setDistanceStr(String distanceStr) {
        this.distanceStr = distanceStr;
    }

    public String getDurationStr() {
        return durationStr;
    }

    public void setDurationStr(String durationStr) {
        this.durationStr = durationStr;
    }

    public String getGoods() {
        return goods;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getFreightType() {
        return freightType;
    }

    public void setFreightType(String freightType) {
        this.freightType = freightType;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getSendContactPhone() {
        return sendContactPhone;
    }

    public void setSendContactPhone(String sendContactPhone) {
        this.sendContactPhone = sendContactPhone;
    }

    public String getTruck() {
        return truck;
    }

    public void setTruck(String truck) {
        this.truck = truck;
    }

    public String getLocalDistanceStr() {
        return localDistanceStr;
    }

    public void setLocalDistanceStr(String localDistanceStr) {
        this.localDistanceStr = localDistanceStr;
    }

    public int getLocalDistance() {
        return localDistance;
    }

    public void setLocalDistance(int localDistance) {
        this.localDistance = localDistance;
    }

    /**
     * Returns the int exactly as stored; any meaning of particular values is decided outside this
     * class.
     */
    public int getLongterm() {
        return longterm;
    }

    public void setLongterm(int longterm) {
        this.longterm = longterm;
    }
}

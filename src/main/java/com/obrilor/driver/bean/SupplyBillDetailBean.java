/*
 * Holds the details of one supply bill as plain mutable properties. There are twenty-one private
 * fields, and each has a get/set pair that only reads or writes that field. Nothing is computed,
 * checked or converted, so a getter returns exactly what the last setter stored. A property that
 * was never set keeps the Java default: null for each String, and 0 for longterm and remainTime.
 * Only the implicit no-argument constructor exists, and equals, hashCode and toString are not
 * overridden, so two instances compare by identity even when every field matches.
 */
package com.obrilor.driver.bean;

public class SupplyBillDetailBean {
    /**
     * An int, so any value, including a negative one, can be stored. A bean whose setLongterm was
     * never called reports 0, which cannot be told apart from an explicit 0.
     */
    private int longterm;
    private String soundLosston;
    private String loadPlaceOrigins;
    /**
     * Planned pick and arrival times are kept as Strings, not parsed dates. This class never
     * compares or orders them, and a value in any format is stored without complaint.
     */
    private String planPickTime;
    private String planArrivalTime;
    private String sendContactPhone;
    /**
     * distanceStr and localDistanceStr are two unrelated Strings with no numeric field behind them
     * here, so changing one never changes the other.
     */
    private String distanceStr;
    private String localDistanceStr;
    private String goods;
    private String planLoad;
    /**
     * Freight is a String, so a caller that adds or compares amounts must parse it first.
     * freightType is stored beside it, but no code here reads it to interpret freight.
     */
    private String freight;
    private String freightType;
    private String truck;
    private String contactName;
    private String receiveContactName;
    private String receiveContactPhone;
    private String loadPlaceDetail;
    private String unloadPlaceDetail;
    private String goodsSourceId;
    /**
     * The only long field. It starts at 0, and this class applies no unit, countdown or bound to
     * it, so any number set is returned unchanged.
     */
    private long remainTime;
    private String contractUrl;
    public String getContractUrl() {
        return contractUrl;
    }

    public void setContractUrl(String contractUrl) {
        this.contractUrl = contractUrl;
    }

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

    public int getLongterm() {
        return longterm;
    }

    /**
     * No range check: setLongterm(-1) is stored and returned as -1.
     */
    public void setLongterm(int longterm) {
        this.longterm = longterm;
    }

    public String getSoundLosston() {
        return soundLosston;
    }

    public void setSoundLosston(String soundLosston) {
        this.soundLosston = soundLosston;
    }

    public String getLoadPlaceOrigins() {
        return loadPlaceOrigins;
    }

    public void setLoadPlaceOrigins(String loadPlaceOrigins) {
        this.loadPlaceOrigins = loadPlaceOrigins;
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

    public String getGoods() {
        return goods;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public String getPlanLoad() {
        return planLoad;
    }

    public void setPlanLoad(String planLoad) {
        this.planLoad = planLoad;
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

    public String getReceiveContactName() {
        return receiveContactName;
    }

    public void setReceiveContactName(String receiveContactName) {
        this.receiveContactName = receiveContactName;
    }

    public String getReceiveContactPhone() {
        return receiveContactPhone;
    }

    public void setReceiveContactPhone(String receiveContactPhone) {
        this.receiveContactPhone = receiveContactPhone;
    }

    public String getLoadPlaceDetail() {
        return loadPlaceDetail;
    }

    public void setLoadPlaceDetail(String loadPlaceDetail) {
        this.loadPlaceDetail = loadPlaceDetail;
    }

    public String getUnloadPlaceDetail() {
        return unloadPlaceDetail;
    }

    public void setUnloadPlaceDetail(String unloadPlaceDetail) {
        this.unloadPlaceDetail = unloadPlaceDetail;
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
}

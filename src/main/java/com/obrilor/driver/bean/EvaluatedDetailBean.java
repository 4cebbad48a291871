/*
 * Holds a flat set of fields, mostly Strings plus the ints userId and star and one Object-typed
 * durationStr. Each field has a getter and setter that store and return the value unchanged. No
 * method reads one field to compute another. The class does not implement Parcelable, so there is
 * no serialization order to keep in step.
 */
package com.obrilor.driver.bean;

public class EvaluatedDetailBean {

    /**
     * Kept as a String while userId is an int, so the two identifiers cannot be compared or
     * combined without conversion.
     */
    private String waybillId;
    private int userId;
    private String headUrl;
    private String name;
    private String planPickTime;
    private String planArrivalTime;
    private String distanceStr;
    private String loadCity;
    private String loadArea;
    /**
     * Typed as Object, unlike its String neighbours, so the getter returns whatever was set, and
     * callers must check the runtime type before treating it as text; calling toString on a null
     * value would throw.
     */
    private Object durationStr;
    private String unloadCity;
    private String unloadArea;
    private String otherMess;
    private String content;
    /**
     * An int with no bounds check: the setter accepts any value, zero or negative included, and an
     * instance whose star was never set reports 0.
     */
    private int star;
    private String evaluatePic;
    private String evaluateTime;

    public String getWaybillId() {
        return waybillId;
    }

    public void setWaybillId(String waybillId) {
        this.waybillId = waybillId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public Object getDurationStr() {
        return durationStr;
    }

    public void setDurationStr(Object durationStr) {
        this.durationStr = durationStr;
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

    public String getOtherMess() {
        return otherMess;
    }

    public void setOtherMess(String otherMess) {
        this.otherMess = otherMess;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getEvaluatePic() {
        return evaluatePic;
    }

    public void setEvaluatePic(String evaluatePic) {
        this.evaluatePic = evaluatePic;
    }

    public String getEvaluateTime() {
        return evaluateTime;
    }

    public void setEvaluateTime(String evaluateTime) {
        this.evaluateTime = evaluateTime;
    }
}

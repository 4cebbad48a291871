/*
 * Holds one flat record of int, String and boolean fields, with getters and setters that store and
 * return values unchanged and no logic linking the fields.
 */
package com.obrilor.driver.bean;

public class ChoiceBusBean {
    private int plateColor;
    /**
     * Initialized to 1, so a new instance reports show as 1 until setShow changes it; every other
     * int starts at 0 and every String at null.
     */
    private int show = 1;
    private int truckId;
    private int driverId;
    private String mainDriver;
    private String plateNumber;
    /**
     * approvedWeight is an int while weight is a String, so the two cannot be compared without
     * parsing weight, which may be null or not numeric.
     */
    private int approvedWeight;
    private String truckType;
    private String truckLength;
    private String weight;
    private int verify;
    /**
     * A primitive boolean, so an instance whose value is never set reports false rather than an
     * unknown state.
     */
    private boolean usabled;

    public int getPlateColor() {
        return plateColor;
    }

    public void setPlateColor(int plateColor) {
        this.plateColor = plateColor;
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

    public void setVerify(int verify) {
        this.verify = verify;
    }

    public int getTruckId() {
        return truckId;
    }

    public void setTruckId(int truckId) {
        this.truckId = truckId;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public int getApprovedWeight() {
        return approvedWeight;
    }

    public void setApprovedWeight(int approvedWeight) {
        this.approvedWeight = approvedWeight;
    }

    public String getMainDriver() {
        return mainDriver;
    }

    public void setMainDriver(String mainDriver) {
        this.mainDriver = mainDriver;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public boolean isUsabled() {
        return usabled;
    }

    public void setUsabled(boolean usabled) {
        this.usabled = usabled;
    }

    public String getTruckType() {
        return truckType;
    }

    public void setTruckType(String truckType) {
        this.truckType = truckType;
    }

    public String getTruckLength() {
        return truckLength;
    }

    public void setTruckLength(String truckLength) {
        this.truckLength = truckLength;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}

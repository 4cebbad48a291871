/*
 * Describes one waybill as a flat mutable record: identifiers, driver and vehicle, planned and
 * actual times, goods and freight, both contacts, load and unload places, proof strings, and
 * several int status values. Every accessor is a plain get or set of a single field, with no
 * validation or derivation, so a getter returns the same reference last stored, and anything never
 * set reads null or 0. Several int and String fields share a base name (distance and distanceStr,
 * verify and verifyStr, localDistance and localDistanceStr), but they are stored separately and
 * nothing here keeps them in step. Field declarations are split around the methods, which Java
 * permits without changing behaviour.
 */
package com.obrilor.driver.bean;

public class WayBillDetailBean {
    private String waybillId;
    private String driverName;
    private String driverPhone;
    private String actualSend;
    private String carNumber;
    private String planPickTime;
    /**
     * stateCancel is a separate int from state. Setting one leaves the other untouched, and both
     * read 0 until set.
     */
    private int stateCancel;
    private String planArrivalTime;
    private String distanceStr;
    /**
     * distance is an int, while distanceStr is free text. For example, setDistance(1200) leaves
     * getDistanceStr() returning whatever was last set, or null.
     */
    private int distance;
    private String durationStr;
    private String goods;
    private String planLoad;
    private String freight;
    private String freightType;
    private String truck;
    private String contactName;
    private String receiveContactName;
    private String receiveContactPhone;
    private String unloadPlaceDetail;
    private String newUnit;
    /**
     * totalFreight sits beside freight and newUnit as independent Strings. This class never
     * multiplies or sums them, so a totalFreight that disagrees with freight is stored as given.
     */
    private String totalFreight;
    /**
     * unloadPic, sendProof and receiveProof are plain Strings, not files or images, and their form
     * is never checked here.
     */
    private String unloadPic;
    private int    localDistance;
    private String localDistanceStr;
    private String createTime;
    private String truckAndDriver;
    /**
     * The actual pick, send, arrival and receive values are stored apart from the planned ones.
     * Any of them may be null while the others are set, and nothing compares plan with actual.
     */
    private String actualPickTime;
    private String sendProof;
    private String actualArrivalTime;
    private String actualReceive;
    private String receiveProof;
    private String vehicleLoad;
    /**
     * A plain int with no constant set or range check in this class. An unset bean reports 0,
     * which cannot be told apart from a deliberate 0.
     */
    private int state;

    private String contractUrl;

    /**
     * Vehicle weight and dimensions are Strings with no unit attached. Any check against a limit
     * needs the caller to parse them first.
     */
    private String vehicleWeight;
    private String vehicleLength;

    private String vehicleHeight;

    private String vehicleWidth;

    private String vehicleAxis;
    /**
     * The place codes are kept alongside the free-text detail, origin and destination fields.
     * Nothing here checks that a code matches its text, and a code may be set while the text stays
     * null, or the reverse.
     */
    private String loadPlaceCode;
    private String unloadPlaceCode;
    private String loadPlaceDetail;
    private String unloadPlaceDestination;
    private String loadPlaceOrigins;

    public String getLoadPlaceCode() {
        return loadPlaceCode;
    }

    public void setLoadPlaceCode(String loadPlaceCode) {
        this.loadPlaceCode = loadPlaceCode;
    }

    public String getUnloadPlaceCode() {
        return unloadPlaceCode;
    }

    public void setUnloadPlaceCode(String unloadPlaceCode) {
        this.unloadPlaceCode = unloadPlaceCode;
    }

    public String getContractUrl() {
        return contractUrl;
    }

    public void setContractUrl(String contractUrl) {
        this.contractUrl = contractUrl;
    }

    public String getNewUnit() {
        return newUnit;
    }

    public void setNewUnit(String newUnit) {
        this.newUnit = newUnit;
    }

    public String getTotalFreight() {
        return totalFreight;
    }

    public void setTotalFreight(String totalFreight) {
        this.totalFreight = totalFreight;
    }

    /**
     * These fields are declared between methods. Instance fields without initializers receive
     * their defaults when the object is created, whatever their position in the class body, so
     * moving them changes nothing.
     */
    private String sendContactPhone;
    private String verifyStr;
    /**
     * verify and verifyStr are independent: setVerify(1) does not change getVerifyStr(), and
     * setVerifyStr does not parse into verify.
     */
    private int verify;

    /**
     * Both are ints that start at 0 and accept any int. No mapping to true or false is applied
     * here.
     */
    private int sjEvaluated;
    private int sjComplainted;

    public int getVerify() {
        return verify;
    }

    public void setVerify(int verify) {
        this.verify = verify;
    }

    public String getVerifyStr() {
        return verifyStr;
    }

    public void setVerifyStr(String verifyStr) {
        this.verifyStr = verifyStr;
    }

    public int getSjEvaluated() {
        return sjEvaluated;
    }

    public void setSjEvaluated(int sjEvaluated) {
        this.sjEvaluated = sjEvaluated;
    }

    public int getSjComplainted() {
        return sjComplainted;
    }

    public void setSjComplainted(int sjComplainted) {
        this.sjComplainted = sjComplainted;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getWaybillId() {
        return waybillId;
    }

    public void setWaybillId(String waybillId) {
        this.waybillId = waybillId;
    }

    public String getPlanPickTime() {
        return planPickTime;
    }

    public void setPlanPickTime(String planPickTime) {
        this.planPickTime = planPickTime;
    }

    public int getStateCancel() {
        return stateCancel;
    }

    public void setStateCancel(int stateCancel) {
        this.stateCancel = stateCancel;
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

    /**
     * Returns the int stored by setDistance, or 0 if it was never called. It is never derived from
     * distanceStr.
     */
    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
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

    public String getLoadPlaceOrigins() {
        return loadPlaceOrigins;
    }

    public void setLoadPlaceOrigins(String loadPlaceOrigins) {
        this.loadPlaceOrigins = loadPlaceOrigins;
    }

    public String getUnloadPlaceDetail() {
        return unloadPlaceDetail;
    }

    public void setUnloadPlaceDetail(String unloadPlaceDetail) {
        this.unloadPlaceDetail = unloadPlaceDetail;
    }

    public String getUnloadPlaceDestination() {
        return unloadPlaceDestination;
    }

    public void setUnloadPlaceDestination(String unloadPlaceDestination) {
        this.unloadPlaceDestination = unloadPlaceDestination;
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

    public int getLongterm() {
        return longterm;
    }

    public void setLongterm(int longterm) {
        this.longterm = longterm;
    }

    public String getSoundLosston() {
        return soundLosston;
    }

    public void setSoundLosston(String soundLosston) {
        this.soundLosston = soundLosston;
    }

    /**
     * These fields are declared after the accessors that use them. Java resolves field names
     * across the whole class body, so getLongterm and getSoundLosston above behave exactly as if
     * these came first.
     */
    private int longterm;
    private String soundLosston;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTruckAndDriver() {
        return truckAndDriver;
    }

    public void setTruckAndDriver(String truckAndDriver) {
        this.truckAndDriver = truckAndDriver;
    }

    public String getActualPickTime() {
        return actualPickTime;
    }

    public void setActualPickTime(String actualPickTime) {
        this.actualPickTime = actualPickTime;
    }

    public String getActualSend() {
        return actualSend;
    }

    public void setActualSend(String actualSend) {
        this.actualSend = actualSend;
    }

    public String getSendProof() {
        return sendProof;
    }

    public void setSendProof(String sendProof) {
        this.sendProof = sendProof;
    }

    public String getActualArrivalTime() {
        return actualArrivalTime;
    }

    public void setActualArrivalTime(String actualArrivalTime) {
        this.actualArrivalTime = actualArrivalTime;
    }

    public String getActualReceive() {
        return actualReceive;
    }

    public void setActualReceive(String actualReceive) {
        this.actualReceive = actualReceive;
    }

    public String getReceiveProof() {
        return receiveProof;
    }

    public void setReceiveProof(String receiveProof) {
        this.receiveProof = receiveProof;
    }

    public String getUnloadPic() {
        return unloadPic;
    }

    public void setUnloadPic(String unloadPic) {
        this.unloadPic = unloadPic;
    }

    /**
     * Returns the raw int. Callers comparing states must agree among themselves on what each
     * number means, since no constants exist in this class.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getVehicleLoad() {
        return vehicleLoad;
    }

    public void setVehicleLoad(String vehicleLoad) {
        this.vehicleLoad = vehicleLoad;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }


    public String getVehicleWeight() {
        return vehicleWeight;
    }

    public void setVehicleWeight(String vehicleWeight) {
        this.vehicleWeight = vehicleWeight;
    }

    public String getVehicleLength() {
        return vehicleLength;
    }

    public void setVehicleLength(String vehicleLength) {
        this.vehicleLength = vehicleLength;
    }

    public String getVehicleWidth() {
        return vehicleWidth;
    }

    public void setVehicleWidth(String vehicleWidth) {
        this.vehicleWidth = vehicleWidth;
    }

    public String getVehicleHeight() {
        return vehicleHeight;
    }

    public void setVehicleHeight(String vehicleHeight) {
        this.vehicleHeight = vehicleHeight;
    }

    /**
     * vehicleAxis is a String like the other vehicle fields, so it must be parsed before any
     * numeric use. A never-set bean returns null here.
     */
    public String getVehicleAxis() {
        return vehicleAxis;
    }

    public void setVehicleAxis(String vehicleAxis) {
        this.vehicleAxis = vehicleAxis;
    }
}

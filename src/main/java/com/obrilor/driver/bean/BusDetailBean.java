/*
 * Carries one record of fields with plain getters and setters, and implements Parcelable so an
 * instance can be flattened into an Android Parcel and rebuilt. writeToParcel writes the fields in
 * a fixed sequence, and the protected Parcel constructor reads them back in exactly that sequence.
 * CREATOR calls that constructor when the platform unpacks the object. No field is validated or
 * derived; each setter stores its argument as given.
 */
package com.obrilor.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BusDetailBean implements Parcelable {
    private int id;
    /**
     * Declared second but written and read last in the Parcel; only the order inside writeToParcel
     * and the Parcel constructor matters for serialization, not the order of the field
     * declarations.
     */
    private int plateType;
    private String plateNumber;
    private String weightSize;
    private String truckType;
    private String truckLength;
    private String idTrvalFront;
    private String idTrvalBack;
    private String idrtFront;
    private String idrtBack;
    private String yearInspect;
    private int verify;
    private String failReason;
    private String createtime;
    /**
     * Parceled as a single byte, 1 for true and 0 for false, because the write side uses
     * writeByte.
     */
    private boolean usabled;
    private int mainDriverId;
    private String mainDriver;
    private String mainPhone;

    public int getPlateType() {
        return plateType;
    }

    public void setPlateType(int plateType) {
        this.plateType = plateType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getWeightSize() {
        return weightSize;
    }

    public void setWeightSize(String weightSize) {
        this.weightSize = weightSize;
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

    public String getIdTrvalFront() {
        return idTrvalFront;
    }

    public void setIdTrvalFront(String idTrvalFront) {
        this.idTrvalFront = idTrvalFront;
    }

    public String getIdTrvalBack() {
        return idTrvalBack;
    }

    public void setIdTrvalBack(String idTrvalBack) {
        this.idTrvalBack = idTrvalBack;
    }

    public String getIdrtFront() {
        return idrtFront;
    }

    public void setIdrtFront(String idrtFront) {
        this.idrtFront = idrtFront;
    }

    public String getIdrtBack() {
        return idrtBack;
    }

    public void setIdrtBack(String idrtBack) {
        this.idrtBack = idrtBack;
    }

    public String getYearInspect() {
        return yearInspect;
    }

    public void setYearInspect(String yearInspect) {
        this.yearInspect = yearInspect;
    }

    public int getVerify() {
        return verify;
    }

    public void setVerify(int verify) {
        this.verify = verify;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public boolean isUsabled() {
        return usabled;
    }

    public void setUsabled(boolean usabled) {
        this.usabled = usabled;
    }

    public int getMainDriverId() {
        return mainDriverId;
    }

    public void setMainDriverId(int mainDriverId) {
        this.mainDriverId = mainDriverId;
    }

    public String getMainDriver() {
        return mainDriver;
    }

    public void setMainDriver(String mainDriver) {
        this.mainDriver = mainDriver;
    }

    public String getMainPhone() {
        return mainPhone;
    }

    public void setMainPhone(String mainPhone) {
        this.mainPhone = mainPhone;
    }

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-argument one; an
     * instance built here holds 0, null and false until its setters are called.
     */
    public BusDetailBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.plateNumber);
        dest.writeString(this.weightSize);
        dest.writeString(this.truckType);
        dest.writeString(this.truckLength);
        dest.writeString(this.idTrvalFront);
        dest.writeString(this.idTrvalBack);
        dest.writeString(this.idrtFront);
        dest.writeString(this.idrtBack);
        dest.writeString(this.yearInspect);
        dest.writeInt(this.verify);
        dest.writeString(this.failReason);
        dest.writeString(this.createtime);
        // Example: usabled true writes byte 1, and the reader turns any nonzero byte back into
        // true, so only a 0 byte restores false.
        dest.writeByte(this.usabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mainDriverId);
        dest.writeString(this.mainDriver);
        dest.writeString(this.mainPhone);
        dest.writeInt(this.plateType);
    }

    /**
     * Reads the values back in the order writeToParcel produced them; a String read returns what
     * was written, null included, and plateType comes last to match the final writeInt.
     */
    protected BusDetailBean(Parcel in) {
        this.id = in.readInt();
        this.plateNumber = in.readString();
        this.weightSize = in.readString();
        this.truckType = in.readString();
        this.truckLength = in.readString();
        this.idTrvalFront = in.readString();
        this.idTrvalBack = in.readString();
        this.idrtFront = in.readString();
        this.idrtBack = in.readString();
        this.yearInspect = in.readString();
        this.verify = in.readInt();
        this.failReason = in.readString();
        this.createtime = in.readString();
        this.usabled = in.readByte() != 0;
        this.mainDriverId = in.readInt();
        this.mainDriver = in.readString();
        this.mainPhone = in.readString();
        this.plateType = in.readInt();
    }

    /**
     * Used by the platform to rebuild instances: createFromParcel delegates to the protected
     * constructor, and newArray allocates an array of the requested size whose slots are all null.
     */
    public static final Creator<BusDetailBean> CREATOR = new Creator<BusDetailBean>() {
        @Override
        public BusDetailBean createFromParcel(Parcel source) {
            return new BusDetailBean(source);
        }

        @Override
        public BusDetailBean[] newArray(int size) {
            return new BusDetailBean[size];
        }
    };
}

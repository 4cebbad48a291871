/*
 * Holds one record of mostly String fields, plus a few int values and a boolean, with plain
 * getters and setters. It implements Parcelable so Android can flatten and rebuild it.
 * writeToParcel emits the fields in a fixed order, and the protected Parcel constructor reads them
 * in that same order. CREATOR is the entry point the platform calls to invoke that constructor.
 * Nothing is validated; each setter stores the given value unchanged.
 */
package com.obrilor.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DriverDetailBean implements Parcelable {

    private int id;
    private String name;
    private String phone;
    private String gender;
    private String headurl;
    private String idcard;
    /**
     * An int written with writeInt right after idcard, so it must be read with readInt in that
     * same slot; any other read there would misalign every field after it.
     */
    private int idcardState;
    private String idcardFront;
    private String idcardBack;
    private String iddriveFront;
    private String iddriveBack;
    private String qualificateFront;
    private String qualificateBack;
    private int verify;
    private String tName;
    private String tPhone;
    private String createtime;
    private String failReason;
    /**
     * A boolean travels as one byte because writeByte is used: true becomes 1 and false becomes 0.
     */
    private boolean hasBind;

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public int getIdcardState() {
        return idcardState;
    }

    public void setIdcardState(int idcardState) {
        this.idcardState = idcardState;
    }

    public String getIdcardFront() {
        return idcardFront;
    }

    public void setIdcardFront(String idcardFront) {
        this.idcardFront = idcardFront;
    }

    public String getIdcardBack() {
        return idcardBack;
    }

    public void setIdcardBack(String idcardBack) {
        this.idcardBack = idcardBack;
    }

    public String getIddriveFront() {
        return iddriveFront;
    }

    public void setIddriveFront(String iddriveFront) {
        this.iddriveFront = iddriveFront;
    }

    public String getIddriveBack() {
        return iddriveBack;
    }

    public void setIddriveBack(String iddriveBack) {
        this.iddriveBack = iddriveBack;
    }

    public String getQualificateFront() {
        return qualificateFront;
    }

    public void setQualificateFront(String qualificateFront) {
        this.qualificateFront = qualificateFront;
    }

    public String getQualificateBack() {
        return qualificateBack;
    }

    public void setQualificateBack(String qualificateBack) {
        this.qualificateBack = qualificateBack;
    }

    public int getVerify() {
        return verify;
    }

    public void setVerify(int verify) {
        this.verify = verify;
    }

    public String getTName() {
        return tName;
    }

    public void setTName(String tName) {
        this.tName = tName;
    }

    public String getTPhone() {
        return tPhone;
    }

    public void setTPhone(String tPhone) {
        this.tPhone = tPhone;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public boolean isHasBind() {
        return hasBind;
    }

    public void setHasBind(boolean hasBind) {
        this.hasBind = hasBind;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.gender);
        dest.writeString(this.headurl);
        dest.writeString(this.idcard);
        dest.writeInt(this.idcardState);
        dest.writeString(this.idcardFront);
        dest.writeString(this.idcardBack);
        dest.writeString(this.iddriveFront);
        dest.writeString(this.iddriveBack);
        dest.writeString(this.qualificateFront);
        dest.writeString(this.qualificateBack);
        dest.writeInt(this.verify);
        dest.writeString(this.tName);
        dest.writeString(this.tPhone);
        dest.writeString(this.createtime);
        dest.writeString(this.failReason);
        dest.writeByte(this.hasBind ? (byte) 1 : (byte) 0);
    }

    /**
     * Kept for code outside the Parcel path, since declaring the Parcel constructor removes Java's
     * implicit no-argument constructor; fields then hold their defaults of 0, null and false.
     */
    public DriverDetailBean() {
    }

    /**
     * Mirrors writeToParcel read for read, and each readString returns the written value, null
     * included. The last read must be the byte for hasBind, or the Parcel is consumed out of step.
     */
    protected DriverDetailBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.phone = in.readString();
        this.gender = in.readString();
        this.headurl = in.readString();
        this.idcard = in.readString();
        this.idcardState = in.readInt();
        this.idcardFront = in.readString();
        this.idcardBack = in.readString();
        this.iddriveFront = in.readString();
        this.iddriveBack = in.readString();
        this.qualificateFront = in.readString();
        this.qualificateBack = in.readString();
        this.verify = in.readInt();
        this.tName = in.readString();
        this.tPhone = in.readString();
        this.createtime = in.readString();
        this.failReason = in.readString();
        // Example: hasBind true was written as byte 1, and 1 != 0 yields true; a written 0 yields
        // false.
        this.hasBind = in.readByte() != 0;
    }

    /**
     * The platform calls createFromParcel, which delegates to the protected constructor, and
     * newArray to allocate a typed array of the requested length with every slot null.
     */
    public static final Parcelable.Creator<DriverDetailBean> CREATOR = new Parcelable.Creator<DriverDetailBean>() {
        @Override
        public DriverDetailBean createFromParcel(Parcel source) {
            return new DriverDetailBean(source);
        }

        @Override
        public DriverDetailBean[] newArray(int size) {
            return new DriverDetailBean[size];
        }
    };
}

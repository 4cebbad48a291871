/*
 * Holds one page of settled waybills. Each row can be passed between screens as a Parcelable:
 * writeToParcel writes the fourteen strings and then the four ints, and the Parcel constructor
 * reads them back in that same order. CREATOR is the entry point Android uses to rebuild a row.
 * The outer page class is not Parcelable, so only single rows travel that way.
 */
package com.obrilor.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A page of settled waybills.
 */
public class SettlementBean {
    private List<ListBean> list;

    /**
     * Returns the parsed list as it is, so it is null when the answer carried no list.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * One settled waybill. sjComplainted / sjEvaluated: 0 not yet.
     */
    public static class ListBean implements Parcelable {
        private String waybillId;
        private String loadCity;
        private String loadArea;
        private String unloadCity;
        private String unloadArea;
        private String distanceStr;
        private String durationStr;
        private String planPickTime;
        private String planArrivalTime;
        private String goods;
        private String truck;
        private String freight;
        private String freightType;
        private String content;
        private int star;
        private int verify;
        private int sjComplainted;
        private int sjEvaluated;

        public String getWaybillId() {
            return waybillId;
        }

        public String getLoadCity() {
            return loadCity;
        }

        public String getLoadArea() {
            return loadArea;
        }

        public String getUnloadCity() {
            return unloadCity;
        }

        public String getUnloadArea() {
            return unloadArea;
        }

        public String getDistanceStr() {
            return distanceStr;
        }

        public String getDurationStr() {
            return durationStr;
        }

        public String getPlanPickTime() {
            return planPickTime;
        }

        public String getPlanArrivalTime() {
            return planArrivalTime;
        }

        public String getGoods() {
            return goods;
        }

        public String getTruck() {
            return truck;
        }

        public String getFreight() {
            return freight;
        }

        public String getFreightType() {
            return freightType;
        }

        public String getContent() {
            return content;
        }

        public int getStar() {
            return star;
        }

        public int getVerify() {
            return verify;
        }

        public int getSjComplainted() {
            return sjComplainted;
        }

        public int getSjEvaluated() {
            return sjEvaluated;
        }

        @Override
        public int describeContents() {
            // Returns 0 because the row holds no file descriptors.
            return 0;
        }

        /**
         * Writes the fields in declaration order; the Parcel constructor reads them in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.waybillId);
            dest.writeString(this.loadCity);
            dest.writeString(this.loadArea);
            dest.writeString(this.unloadCity);
            dest.writeString(this.unloadArea);
            dest.writeString(this.distanceStr);
            dest.writeString(this.durationStr);
            dest.writeString(this.planPickTime);
            dest.writeString(this.planArrivalTime);
            dest.writeString(this.goods);
            dest.writeString(this.truck);
            dest.writeString(this.freight);
            dest.writeString(this.freightType);
            dest.writeString(this.content);
            // The ints follow all the strings. A Parcel stores no field names, so a field added or
            // moved here must move the same way in the Parcel constructor, or every later read
            // picks up the wrong value.
            dest.writeInt(this.star);
            dest.writeInt(this.verify);
            dest.writeInt(this.sjComplainted);
            dest.writeInt(this.sjEvaluated);
        }

        /**
         * Kept public and empty so a row can be created by a parser or by hand, because declaring
         * the Parcel constructor removes the implicit default one.
         */
        public ListBean() {
        }

        /**
         * Called by CREATOR; reads each value in the exact sequence writeToParcel wrote it,
         * strings first and then star, verify, sjComplainted and sjEvaluated.
         */
        protected ListBean(Parcel in) {
            this.waybillId = in.readString();
            this.loadCity = in.readString();
            this.loadArea = in.readString();
            this.unloadCity = in.readString();
            this.unloadArea = in.readString();
            this.distanceStr = in.readString();
            this.durationStr = in.readString();
            this.planPickTime = in.readString();
            this.planArrivalTime = in.readString();
            this.goods = in.readString();
            this.truck = in.readString();
            this.freight = in.readString();
            this.freightType = in.readString();
            this.content = in.readString();
            this.star = in.readInt();
            this.verify = in.readInt();
            this.sjComplainted = in.readInt();
            this.sjEvaluated = in.readInt();
        }

        /**
         * Android looks up this static field by name to rebuild rows, for example when a ListBean
         * is read back from an Intent extra, so it must stay public static final and named
         * CREATOR.
         */
        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                // Delegates to the Parcel constructor, which reads exactly the values
                // writeToParcel produced.
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                // Allocates an array of the requested size with null slots; Android fills them
                // when it unparcels a typed array.
                return new ListBean[size];
            }
        };
    }
}

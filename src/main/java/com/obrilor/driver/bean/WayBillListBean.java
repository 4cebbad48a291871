/*
 * Holds one page of waybills as parsed from the server. Each row carries its id and state, the
 * route with two distance texts, the planned pick-up and arrival times, goods, truck and freight,
 * a contract link and codes for both places. Every field is read-only text except state.
 */
package com.obrilor.driver.bean;

import java.util.List;

/**
 * A page of waybills.
 */
public class WayBillListBean {
    /**
     * Null when the answer carries no list, since no default is set.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One waybill; state as in the waybill tabs (3..7).
     */
    public static class ListBean {
        private String waybillId;
        private int state;
        private String loadCity;
        private String loadArea;
        private String unloadCity;
        private String unloadArea;
        private String distanceStr;
        private String durationStr;
        /**
         * A second distance text beside distanceStr; the bean keeps both as sent and computes
         * neither.
         */
        private String localDistanceStr;
        private String planPickTime;
        private String planArrivalTime;
        private String goods;
        private String truck;
        private String freight;
        private String freightType;
        private String newUnit;
        /**
         * The contract link is kept as plain text; the bean neither parses nor checks it.
         */
        private String contractUrl;
        /**
         * The place codes are strings, so any leading zeros are kept as sent.
         */
        private String loadPlaceCode;
        private String unloadPlaceCode;

        public String getWaybillId() {
            return waybillId;
        }

        public int getState() {
            return state;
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

        public String getLocalDistanceStr() {
            return localDistanceStr;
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

        public String getNewUnit() {
            return newUnit;
        }

        public String getContractUrl() {
            return contractUrl;
        }

        public String getLoadPlaceCode() {
            return loadPlaceCode;
        }

        public String getUnloadPlaceCode() {
            return unloadPlaceCode;
        }
    }
}

/*
 * Holds one page of complaints as the server sends it, with no count or paging fields, so the
 * caller gets only the list. Each row pairs a waybill's route (load and unload city and area,
 * distance and duration text) with the complaint's target, creation time and state. All of these
 * are read-only.
 */
package com.obrilor.driver.bean;

import java.util.List;

/**
 * A page of complaints.
 */
public class ComplaintBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * state: 0..3, described by stateStr.
     */
    public static class ListBean {
        private int id;
        private String waybillId;
        private String loadCity;
        private String loadArea;
        private String unloadCity;
        private String unloadArea;
        private String distanceStr;
        private String durationStr;
        private String cpobjectStr;
        private String createTime;
        private String stateStr;
        /**
         * The numeric state is for branching and stateStr is for display; the bean holds both as
         * sent and does not derive one from the other.
         */
        private int state;

        public int getId() {
            return id;
        }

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

        public String getCpobjectStr() {
            return cpobjectStr;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getStateStr() {
            return stateStr;
        }

        public int getState() {
            return state;
        }
    }
}

/*
 * Holds the full record of one complaint: the route of the waybill it concerns, the complaint
 * text, the proof and the feedback, with state as a number. All fields are read-only after
 * parsing, so a screen fills itself from the getters alone.
 */
package com.obrilor.driver.bean;

/**
 * One complaint. proof holds the picture URLs joined by commas.
 */
public class ComplaintDetailBean {
    private String cpobjectStr;
    private String waybillId;
    private String loadCity;
    private String loadArea;
    private String distanceStr;
    private String durationStr;
    private String unloadCity;
    private String unloadArea;
    private String content;
    /**
     * A single string rather than a list, so a caller must split it at commas to get each URL.
     */
    private String proof;
    private String feedback;
    private int state;

    public String getCpobjectStr() {
        return cpobjectStr;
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

    public String getDistanceStr() {
        return distanceStr;
    }

    public String getDurationStr() {
        return durationStr;
    }

    public String getUnloadCity() {
        return unloadCity;
    }

    public String getUnloadArea() {
        return unloadArea;
    }

    public String getContent() {
        return content;
    }

    public String getProof() {
        return proof;
    }

    public String getFeedback() {
        return feedback;
    }

    public int getState() {
        return state;
    }
}

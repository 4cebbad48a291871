/*
 * Stand-in for the AMap location SDK (com.amap.api.location), which no reachable registry
 * serves. How AMapLocationClient looks for the position; read when startLocation() is called.
 */
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        /** Satellite and network positions, whichever comes. */
        Hight_Accuracy
    }

    public enum AMapLocationPurpose {
        /** Signing in at a place: one fix, then stop. */
        SignIn
    }

    /** Pause between two results when not locating once. */
    static final long INTERVAL_MILLIS = 2000;

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private boolean onceLocation;
    private boolean onceLocationLatest;
    private boolean needAddress = true;
    private long httpTimeOut = 30000;

    public AMapLocationClientOption setLocationPurpose(AMapLocationPurpose purpose) {
        if (purpose == AMapLocationPurpose.SignIn) {
            onceLocation = true;
        }
        return this;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    /**
     * Kept only: the client always takes the device's last known fix when there is one and
     * otherwise waits for the next.
     */
    public AMapLocationClientOption setOnceLocationLatest(boolean onceLocationLatest) {
        this.onceLocationLatest = onceLocationLatest;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    /** How long to wait for a fix, in milliseconds. */
    public AMapLocationClientOption setHttpTimeOut(long httpTimeOut) {
        this.httpTimeOut = httpTimeOut;
        return this;
    }

    boolean isOnceLocation() {
        return onceLocation;
    }

    boolean isNeedAddress() {
        return needAddress;
    }

    long getHttpTimeOut() {
        return httpTimeOut;
    }
}

/*
 * Stand-in for the AMap location SDK (com.amap.api.location), which no reachable registry
 * serves. Receives each result of AMapLocationClient on the main thread.
 */
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}

/*
 * Stand-in for the AMap location SDK (com.amap.api.location), which no reachable registry
 * serves. One result of AMapLocationClient: the device's fix with the city and address the
 * platform's Geocoder found for it. A failed attempt has an empty city and no position.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private String city = "";
    private String address = "";

    AMapLocation(Location fix) {
        super(fix);
    }

    AMapLocation(String provider) {
        super(provider);
    }

    public String getCity() {
        return city;
    }

    void setCity(String city) {
        this.city = city == null ? "" : city;
    }

    public String getAddress() {
        return address;
    }

    void setAddress(String address) {
        this.address = address == null ? "" : address;
    }
}

/*
 * Stand-in for the AMap map SDK's Poi (com.amap.api.maps.model), which no reachable registry
 * serves. A named place on the map: name, point and the map's id for it (may be empty).
 */
package com.amap.api.maps.model;

public class Poi {

    private final String name;
    private final LatLng coordinate;
    private final String poiId;

    public Poi(String name, LatLng coordinate, String poiId) {
        this.name = name;
        this.coordinate = coordinate;
        this.poiId = poiId;
    }

    public String getName() {
        return name;
    }

    public LatLng getCoordinate() {
        return coordinate;
    }
}

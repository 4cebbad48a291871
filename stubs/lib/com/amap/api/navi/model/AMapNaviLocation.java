/*
 * Stand-in for the AMap navigation SDK (com.amap.api.navi.model), which no reachable registry
 * serves. The position during a navigation, passed to INaviInfoCallback.onLocationChange; the
 * platform's map app runs the navigation here, so none is ever made.
 */
package com.amap.api.navi.model;

public class AMapNaviLocation {
}

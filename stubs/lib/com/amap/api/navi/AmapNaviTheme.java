/*
 * Stand-in for the AMap navigation SDK (com.amap.api.navi), which no reachable registry serves.
 * The colours of the SDK's own route page; the platform's map app, which shows the route here,
 * has its own.
 */
package com.amap.api.navi;

public enum AmapNaviTheme {
    WHITE
}

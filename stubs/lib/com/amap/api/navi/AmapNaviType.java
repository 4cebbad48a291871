/*
 * Stand-in for the AMap navigation SDK (com.amap.api.navi), which no reachable registry serves.
 * The kind of route asked for.
 */
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER
}

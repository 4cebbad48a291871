/*
 * Stand-in for the AMap navigation SDK (com.amap.api.navi), which no reachable registry serves.
 * The events of the SDK's route and navigation page. Here the platform's map app shows the route,
 * so the only event reported is onInitNaviFailure, when no app can show it.
 */
package com.amap.api.navi;

import android.view.View;

import com.amap.api.navi.model.AMapNaviLocation;

public interface INaviInfoCallback {

    void onInitNaviFailure();

    void onGetNavigationText(String text);

    void onLocationChange(AMapNaviLocation location);

    void onArriveDestination(boolean isEmulatorNavi);

    void onStartNavi(int type);

    void onCalculateRouteSuccess(int[] routeIds);

    void onCalculateRouteFailure(int errorCode);

    void onStopSpeaking();

    void onReCalculateRoute(int type);

    void onExitPage(int type);

    void onStrategyChanged(int strategy);

    View getCustomNaviBottomView();

    View getCustomNaviView();

    void onArrivedWayPoint(int index);

    void onMapTypeChanged(int mapType);

    View getCustomMiddleView();

    void onScaleAutoChanged(boolean auto);

    void onBroadcastModeChanged(int mode);

    void onDayAndNightModeChanged(int mode);

    void onNaviDirectionChanged(int direction);
}

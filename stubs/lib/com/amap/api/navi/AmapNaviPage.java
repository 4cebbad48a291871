/*
 * Stand-in for the AMap navigation SDK (com.amap.api.navi), which no reachable registry serves.
 * Instead of the SDK's own route page, showRouteActivity hands the route's destination to the
 * platform as an ACTION_VIEW geo: link, so the phone's map app shows the way there from where
 * the phone is. If no app takes the link, the callback hears onInitNaviFailure.
 */
package com.amap.api.navi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;

public class AmapNaviPage {

    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    private AmapNaviPage() {
    }

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        Poi end = params.getEnd();
        LatLng point = end.getCoordinate();
        String at = point.latitude + "," + point.longitude;
        String label = TextUtils.isEmpty(end.getName()) ? "" : "(" + Uri.encode(end.getName()) + ")";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + at + "?q=" + at + label));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onInitNaviFailure();
            }
        }
    }
}

/*
 * Stand-in for the JPush SDK's common service (cn.jpush.android.service), which no reachable
 * registry serves. The push connection it would hold can't be had, so it is a Service that does
 * nothing and allows no binding.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

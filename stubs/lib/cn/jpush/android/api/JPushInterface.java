/*
 * Stand-in for the JPush SDK (cn.jpush.android.api), which no reachable registry serves and
 * whose push service can't be had. It sends nothing: it keeps the alias the app sets for this
 * device in the app's SharedPreferences ("jpush_stub", key "alias") and removes it on delete.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

public class JPushInterface {

    private static SharedPreferences store(Context context) {
        return context.getApplicationContext().getSharedPreferences("jpush_stub", Context.MODE_PRIVATE);
    }

    public static void setAlias(Context context, int sequence, String alias) {
        store(context).edit().putString("alias", alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        store(context).edit().remove("alias").apply();
    }
}

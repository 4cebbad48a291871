package com.obrilor.driver;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import com.obrilor.driver.api.UriUtils;
import com.obrilor.driver.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import apistub.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: runs the app in Robolectric as a phone would. Starts the API stand-in, points the app at
 * it, gives the device a SIM number and a GPS fix in a city (settings sim.number, gps.lat, gps.lng, gps.city), launches the
 * launcher activity, follows each screen the app opens (on the consent screen it taps "allow", on the login
 * screen the back arrow to go on as a guest), prints it and saves a picture of it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CityGeocoder.class)
public class AppStart {
    @Test
    public void run() throws Exception {
        ApiServer server = ApiServer.start(Integer.getInteger("api.port", 0));
        UriUtils.API_SERVER_URL = server.baseUrl();
        UriUtils.USER_URL = server.baseUrl() + "files/agreement.html";
        Context app = RuntimeEnvironment.getApplication();
        // The user answers "allow" to each permission the app asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setLine1Number(System.getProperty("sim.number", "13800000001"));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(Double.parseDouble(System.getProperty("gps.lat", "39.9042")));
        fix.setLongitude(Double.parseDouble(System.getProperty("gps.lng", "116.4074")));
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        CityGeocoder.city = System.getProperty("gps.city", "北京市");

        show(Robolectric.buildActivity(SplashActivity.class).setup().get());
        Activity consent = show(next());
        Activity login = show(tap(consent, "tv_allow"));
        Activity authPage = next();
        if (authPage != null) {
            show(authPage).onBackPressed();
        }
        show(tap(login, "nav_left_text"));
        idle(3000);
        server.stop();
    }

    private static int shown;

    /** The next screen the app opens, waiting up to five seconds, or null. */
    private static Activity next() throws Exception {
        for (int i = 0; i < 100; i++) {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) {
                return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
            }
            if (intent == null) {
                idle(50);
            }
        }
        return null;
    }

    private static Activity tap(Activity screen, String id) throws Exception {
        screen.findViewById(screen.getResources().getIdentifier(id, "id", screen.getPackageName())).performClick();
        return next();
    }

    private static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Activity show(Activity screen) throws Exception {
        int n = ++shown;
        idle(500);
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + n + "-" + screen.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + n + ": " + screen.getClass().getName() + " -> " + file);
        return screen;
    }
}

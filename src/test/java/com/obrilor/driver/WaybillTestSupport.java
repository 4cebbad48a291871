/*
 * Prepares each waybill test on top of AppTestSupport. JUnit runs the superclass @Before first, so
 * ownServerAndCarrier finds a server already running and replaces it through serve. serve also
 * records each deliverSDK and confirmSDK call into started or stopped and logs the carrier in.
 * Setup then grants permissions, sets the last known GPS location and starts location-SDK tracking
 * of YD1002, and after each test both known waybills are stopped. pickPhoto walks the photo sheet
 * and the picker and feeds back a decoded PNG, and withText finds the views it taps by their text.
 */
package com.obrilor.driver;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.obrilor.driver.api.UriUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import apistub.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Waybill tests: an API stand-in with the deliverSDK / confirmSDK reports recorded, 13800000001 logged in, a fix in
 * Beijing, camera and storage granted, tracking set up as the main screen does with YD1002 (in
 * transit) running.
 */
@Config(shadows = CityGeocoder.class)
public abstract class WaybillTestSupport extends AppTestSupport {
    /**
     * Base64 text that pickPhoto decodes and writes as the file the picker hands back.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC";
    /**
     * Time in ms when pickPhoto last opened the picker; it is 0 before the first call, so that
     * call never waits.
     */
    private static long lastPick;
    /** "waybillId=result" of each tracking report the app sent (deliverSDK / confirmSDK). */
    protected final List<String> started = new ArrayList<>(), stopped = new ArrayList<>();

    @Before
    public void ownServerAndCarrier() throws Exception {
        // Replaces the server AppTestSupport started; the server.stop() inside serve needs that
        // one to exist.
        serve(null);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9042);
        fix.setLongitude(116.4074);
        fix.setTime(System.currentTimeMillis());
        // Only the last known location is set and no update is delivered, so code asking
        // LocationManager for the GPS provider gets this Beijing position.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // init comes before start; start tracks the single note YD1002 with a null listener, so no
        // SDK result reaches the test.
        LocationOpenApi.init(app, app.getPackageName(), "s", "c", "debug", null);
        LocationOpenApi.start(app, note("YD1002"), null);
    }

    /** (Re)starts the test's API stand-in, with more waybills if given, and logs the carrier in. */
    protected void serve(JsonArray moreWaybills) throws Exception {
        server.stop();
        // A fresh server drops the waybills and logins of any earlier serve call, and port 0 lets
        // it take any free port, so the URL is set again below.
        server = ApiServer.start(0);
        if (moreWaybills != null) {
            server.store.seed.getAsJsonArray("waybills").addAll(moreWaybills);
        }
        UriUtils.API_SERVER_URL = server.baseUrl();
        // Each report is answered with an empty map and logged as, for example, YD1002=1 when
        // waybillId is YD1002 and result is 1.
        server.on("tsmanage/waybill/deliverSDK", r -> report(started, r.need("waybillId"), r.need("result")));
        server.on("tsmanage/waybill/confirmSDK", r -> report(stopped, r.need("waybillId"), r.need("result")));
        // Logs in only after the URL and handlers are in place, so the stored user and token
        // belong to this server.
        loginAs("13800000001");
    }

    @After
    public void stopTracking() {
        Application app = RuntimeEnvironment.getApplication();
        // Stops both waybills after every test, whatever the test started; each call gets its own
        // one-note array.
        LocationOpenApi.stop(app, note("YD1001"), null);
        LocationOpenApi.stop(app, note("YD1002"), null);
    }

    private static Object report(List<String> to, String id, String result) {
        to.add(id + "=" + result);
        return new java.util.HashMap<String, Object>();
    }

    /**
     * Builds the one-element array that the SDK's start and stop take; only the waybill number
     * varies, while the serial and the start and end district codes are the same for every note.
     */
    private static ShippingNoteInfo[] note(String id) {
        ShippingNoteInfo n = new ShippingNoteInfo();
        n.setShippingNoteNumber(id);
        n.setSerialNumber("0000");
        n.setStartCountrySubdivisionCode("110101");
        n.setEndCountrySubdivisionCode("110101");
        return new ShippingNoteInfo[]{n};
    }

    /** The waybill as the server has it now (getbyid), or null when it is gone. */
    protected JsonObject waybill(String id) throws Exception {
        try {
            // post asserts code 200, so any other code throws AssertionError, which here means the
            // waybill is gone; network exceptions still propagate.
            return new Gson().fromJson(post("tsmanage/waybill/getbyid", "waybillId=" + id), JsonObject.class);
        } catch (AssertionError gone) {
            return null;
        }
    }

    /** Picks a photo as a user does: the slot opens the sheet, "相册" asks for storage and opens
     *  the picker, which hands back a PNG. */
    protected void pickPhoto(View slot) throws Exception {
        // Keeps openings 900 ms apart: a previous pick 300 ms ago gives wait = 600 and a 600 ms
        // sleep, and a negative wait means no sleep.
        long wait = lastPick + 900 - System.currentTimeMillis();
        if (wait > 0) {
            Thread.sleep(wait); // the picker itself ignores a second opening within 800 ms
        }
        // Cleared so the assert below proves that this tap opened the picker, not an earlier one.
        PictureSelectionConfig.listener = null;
        click(slot);
        // The sheet is the latest dialog; its 相册 entry needs storage, which @Before already
        // granted.
        click(withText(ShadowDialog.getLatestDialog(), "相册"));
        assertNotNull("picker not opened", PictureSelectionConfig.listener);
        assertEquals("a proof is a picture", PictureMimeType.ofImage(), PictureSelectionConfig.getInstance().chooseMode);
        lastPick = System.currentTimeMillis();
        // A new cache file on each call, so the pictures of several slots never share a path.
        File png = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(Base64.decode(PNG, Base64.DEFAULT));
        }
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        // The same file serves as both the original and the compressed path and is flagged as
        // compressed, so whichever path the app reads holds the picture.
        media.setCompressPath(png.getPath());
        media.setCompressed(true);
        // Hands the result straight to the picker's listener, as the picker does on a confirmed
        // choice; the idle after it runs what this queued on the main looper.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        idleMain();
    }

    protected static View withText(Dialog dialog, String text) {
        return withText(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text equals the
     * string, or null; contentEquals compares characters, so styled or editable text matches too.
     */
    protected static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

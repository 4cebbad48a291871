package com.obrilor.driver;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.Locale;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test device for the location stand-in: a last known GPS fix and a Geocoder (a shadow, as
 * Robolectric's own keeps its addresses per instance) that names the fix's city; city null = no address.
 */
@Implements(Geocoder.class)
public class CityGeocoder {
    public static String city = "北京市";

    /** Puts the device at lng, lat in the given city. */
    public static void at(double lng, double lat, String cityName) {
        city = cityName;
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(lng);
        fix.setLatitude(lat);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected void getFromLocation(double latitude, double longitude, int maxResults, Geocoder.GeocodeListener listener) {
        if (city == null) {
            listener.onGeocode(Collections.<Address>emptyList());
            return;
        }
        Address address = new Address(Locale.CHINA);
        address.setLocality(city);
        address.setAddressLine(0, city + "朝阳区建国路88号");
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        listener.onGeocode(Collections.singletonList(address));
    }
}

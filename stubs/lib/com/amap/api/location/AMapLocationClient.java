/*
 * Stand-in for the AMap location SDK (com.amap.api.location), which no reachable registry
 * serves. Finds the device's position with the platform's LocationManager (the last known fix of
 * the satellite, network or passive provider, or else the next fix that arrives within the
 * option's timeout) and its city and address with the platform's Geocoder, then calls the
 * listener on the main thread, once or every two seconds as the option says. A failed attempt
 * (no permission, no provider, timeout) reaches the listener as a result with an empty city.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Results come only from the platform, so the option's location mode is never read and a failed
 * result carries no error code, unlike the AMap SDK, whose results report failure through a
 * nonzero error code.
 */
public class AMapLocationClient {

    private static final String TAG = "AMapLocationClient";
    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    /** Counts starts and stops; a result of an older round is dropped. */
    private int round;
    private LocationListener waiting;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        stopLocation();
        final int current = round;
        handler.post(new Runnable() {
            @Override
            public void run() {
                locate(current);
            }
        });
    }

    public void stopLocation() {
        round++;
        handler.removeCallbacksAndMessages(null);
        stopWaiting();
    }

    /** Stops locating and lets go of the listener; the client is not used again. */
    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private void locate(final int current) {
        LocationManager manager = locationManager();
        if (manager == null) {
            fail(current, "no location service");
            return;
        }
        Location best = null;
        List<String> enabled = new ArrayList<>();
        try {
            for (String provider : PROVIDERS) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                    best = fix;
                }
                if (!LocationManager.PASSIVE_PROVIDER.equals(provider) && manager.isProviderEnabled(provider)) {
                    enabled.add(provider);
                }
            }
            if (best != null) {
                found(current, best);
                return;
            }
            if (enabled.isEmpty()) {
                fail(current, "location providers are off");
                return;
            }
            waiting = new LocationListener() {
                @Override
                public void onLocationChanged(Location fix) {
                    stopWaiting();
                    found(current, fix);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            for (String provider : enabled) {
                manager.requestLocationUpdates(provider, 0, 0, waiting, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            stopWaiting();
            fail(current, "no location permission");
            return;
        }
        // The option's HTTP timeout is used here as the wait for a fix, whereas in the AMap SDK it
        // limits the network requests of its own positioning.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopWaiting();
                fail(current, "no fix within " + option.getHttpTimeOut() + " ms");
            }
        }, option.getHttpTimeOut());
    }

    private void stopWaiting() {
        if (waiting != null) {
            LocationManager manager = locationManager();
            if (manager != null) {
                manager.removeUpdates(waiting);
            }
            waiting = null;
        }
    }

    private void found(final int current, Location fix) {
        handler.removeCallbacksAndMessages(null);
        final AMapLocation location = new AMapLocation(fix);
        // Without a platform Geocoder the city and address stay empty, unlike the AMap SDK, which
        // gets the address from its own service.
        if (!option.isNeedAddress() || !Geocoder.isPresent()) {
            deliver(current, location);
            return;
        }
        Geocoder geocoder = new Geocoder(context, Locale.CHINA);
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    addressed(current, location, addresses);
                }

                @Override
                public void onError(String errorMessage) {
                    Log.w(TAG, "geocoder: " + errorMessage);
                    addressed(current, location, null);
                }
            });
        } else {
            final Geocoder oldGeocoder = geocoder;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<Address> addresses = null;
                    try {
                        addresses = oldGeocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    } catch (IOException e) {
                        Log.w(TAG, "geocoder", e);
                    }
                    addressed(current, location, addresses);
                }
            }, TAG).start();
        }
    }

    /** May run on any thread; hands the result back to the main thread. */
    private void addressed(final int current, final AMapLocation location, List<Address> addresses) {
        if (addresses != null && !addresses.isEmpty()) {
            Address address = addresses.get(0);
            String city = address.getLocality();
            if (TextUtils.isEmpty(city)) {
                city = address.getSubAdminArea();
            }
            if (TextUtils.isEmpty(city)) {
                // Municipalities come back as a province-level area.
                city = address.getAdminArea();
            }
            location.setCity(city);
            location.setAddress(address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : "");
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                deliver(current, location);
            }
        });
    }

    private void fail(int current, String reason) {
        Log.w(TAG, "location failed: " + reason);
        deliver(current, new AMapLocation(LocationManager.GPS_PROVIDER));
    }

    private void deliver(final int current, AMapLocation location) {
        if (current != round) {
            return;
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
        if (current == round && !option.isOnceLocation()) {
            // The pause between results is fixed at two seconds here, whereas the AMap SDK takes
            // it from the option's interval, which defaults to two seconds.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    locate(current);
                }
            }, AMapLocationClientOption.INTERVAL_MILLIS);
        }
    }
}

/*
 * Holds a single LocationUtils over the system LocationManager. A caller registers an
 * AddressCallback, which receives coordinates first and then, when reverse geocoding succeeds, the
 * first matching Address. The newest last-known fix among the enabled providers is reported at
 * once. Otherwise one update is requested on the main looper from the first enabled provider.
 * Because the instance is shared, a later call replaces the callback, and any pending fix is
 * delivered to the newest one.
 */
package com.evrero.hhej.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

/**
 * One-shot device location for the address forms: the callers ask for it after the location
 * permission was granted.
 */
public class LocationUtils {

    private static LocationUtils instance;

    private final Context mContext;
    private final LocationManager mLocationManager;
    private AddressCallback mAddressCallback;

    private LocationUtils(Context context) {
        // The application context is kept so that the long-lived singleton does not hold on to an
        // Activity.
        mContext = context.getApplicationContext();
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The method is synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized LocationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtils(context);
        }
        return instance;
    }

    /**
     * Reports the current location (and its address, when it can be looked up) to the callback:
     * the last known fix at once if there is one, otherwise the next fix.
     */
    @SuppressLint("MissingPermission")
    public void setAddressCallback(AddressCallback callback) {
        // The callback is stored before the early returns so that a fix arriving later from
        // requestSingleUpdate reaches it. When the manager is null, the callback is never called.
        mAddressCallback = callback;
        if (mLocationManager == null) {
            return;
        }
        try {
            Location location = null;
            // Only enabled providers are checked, and the fix with the latest time wins; when
            // fixes have equal times, the first one found is kept.
            for (String provider : mLocationManager.getProviders(true)) {
                Location last = mLocationManager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
            if (location != null) {
                report(location);
                return;
            }
            List<String> providers = mLocationManager.getProviders(true);
            // With no enabled provider, nothing is requested and the callback is never called.
            if (providers.isEmpty()) {
                return;
            }
            // Updates are delivered on the main looper, so the listener and report run on the main
            // thread.
            mLocationManager.requestSingleUpdate(providers.get(0), new LocationListener() {
                @Override
                public void onLocationChanged(Location loc) {
                    report(loc);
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
            }, Looper.getMainLooper());
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    private void report(Location location) {
        if (mAddressCallback == null) {
            return;
        }
        // Coordinates are always reported before any lookup, so callers get a location even when
        // no address follows.
        mAddressCallback.onGetLocation(location.getLatitude(), location.getLongitude());
        // Geocoder.isPresent is false on devices without a geocoding backend; only the coordinates
        // are reported then.
        if (Geocoder.isPresent()) {
            try {
                // Only one result is asked for, and the first Address is the only one passed on.
                List<Address> addresses = new Geocoder(mContext).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    mAddressCallback.onGetAddress(addresses.get(0));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * onGetLocation comes first on every report; onGetAddress may follow and may never come.
     */
    public interface AddressCallback {
        void onGetAddress(Address address);

        void onGetLocation(double lat, double lng);
    }
}

/*
 * Waits for a location fix from the shared LocationUtils instance and posts the latitude and
 * longitude once with BaseHttpRequest.Coordinate. The service stops itself after that single post,
 * whether the request succeeds or fails, so each start sends at most one report per fix.
 */
package com.evrero.hhej.service;

import android.app.Service;
import android.content.Intent;
import android.location.Address;
import android.os.IBinder;

import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.util.LocationUtils;
import com.evrero.hhej.utils.LogUtil;

/**
 * Started once the location permissions are granted: reports the device's location to the server,
 * then stops.
 */
public class LocationService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LocationUtils.getInstance(this).setAddressCallback(new LocationUtils.AddressCallback() {
            // Address results are ignored; only the raw coordinates are reported.
            @Override
            public void onGetAddress(Address address) {
            }

            @Override
            public void onGetLocation(double lat, double lng) {
                new BaseHttpRequest.Coordinate().post(lat, lng, new BaseHttpCallback.CoordinateCallback() {
                    @Override
                    protected void success(int bean) {
                        // The service ends as soon as the server accepts the coordinates; the
                        // returned value is not used.
                        stopSelf();
                    }

                    @Override
                    protected void error(String errorMsg) {
                        // On failure the message is only logged and the report is not retried.
                        LogUtil.e(errorMsg);
                        stopSelf();
                    }
                });
            }
        });
        // START_NOT_STICKY means the system does not restart the service if the process is killed,
        // so a report lost that way is never sent.
        return START_NOT_STICKY;
    }
}

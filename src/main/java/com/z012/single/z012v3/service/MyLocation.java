/*
 * Keeps the newest device location for the process. init seeds the value from each available
 * provider's last known fix, then subscribes the single listener to those providers, and each
 * update replaces the value. getLastLocation only reads the field.
 */
package com.z012.single.z012v3.service;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Keeps the device's last location fix, from the network and GPS providers.
 */
public class MyLocation {

    public static MyLocation Instance = new MyLocation();

    /**
     * Network is checked before GPS, so at seeding a GPS fix with the same time does not replace a
     * network fix.
     */
    private static final String[] PROVIDERS = {LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER};

    private Location lastLocation;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            lastLocation = location;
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

    /** Starts updates from each provider there is; one without permission or provider is skipped. */
    public void init(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        for (String provider : PROVIDERS) {
            try {
                if (!manager.getAllProviders().contains(provider)) {
                    continue;
                }
                Location known = manager.getLastKnownLocation(provider);
                // Only a newer fix replaces the seed. For example, a network fix at time 5000
                // stays when GPS last knew time 4000.
                if (known != null && (lastLocation == null || known.getTime() > lastLocation.getTime())) {
                    lastLocation = known;
                }
                // Minimum interval 60000 ms (one minute) and minimum distance 10 m. An update
                // later overwrites the value whatever its provider.
                manager.requestLocationUpdates(provider, 60000, 10, listener);
            } catch (RuntimeException e) {
                // A provider that throws, for example because permission is missing, is skipped
                // and the loop goes on.
                e.printStackTrace();
            }
        }
    }

    /** The last fix, or null before the first. */
    public Location getLastLocation() {
        return lastLocation;
    }
}

// Stand-in for Google Play services' location (com.google.android.gms:play-services-location), a device service that can't run here.
package com.google.android.gms.location;

import android.app.Activity;
import android.location.LocationManager;

public final class LocationServices {
    private LocationServices() {
    }

    public static SettingsClient getSettingsClient(Activity activity) {
        return new SettingsClient(locationManager(activity));
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(locationManager(activity));
    }

    private static LocationManager locationManager(Activity activity) {
        return activity.getApplicationContext().getSystemService(LocationManager.class);
    }

    /**
     * Availability here is only whether GPS or network is enabled, with no Play services check.
     */
    static boolean providerEnabled(LocationManager manager) {
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}

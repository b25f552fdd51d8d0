// Stand-in for Google Play services' location (com.google.android.gms:play-services-location), a device service that can't run here.
package com.google.android.gms.location;

public final class LocationRequest {
    private long interval;
    private long fastestInterval;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    long getInterval() {
        return interval;
    }
}

// Stand-in for Google Play services' location (com.google.android.gms:play-services-location), a device service that can't run here.
package com.google.android.gms.location;

public class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}

// Stand-in for Google Play services' location (com.google.android.gms:play-services-location), a device service that can't run here.
package com.google.android.gms.location;

import android.location.LocationManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {
    private static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;
    private final LocationManager manager;

    SettingsClient(LocationManager manager) {
        this.manager = manager;
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        if (LocationServices.providerEnabled(manager)) {
            return Tasks.forResult(new LocationSettingsResponse());
        }
        // Disabled providers always give a plain ApiException with 8502, never the real client's
        // resolvable error.
        return Tasks.forException(new ApiException(new Status(SETTINGS_CHANGE_UNAVAILABLE, "Location providers are disabled")));
    }
}

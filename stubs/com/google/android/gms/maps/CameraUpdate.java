// Stand-in for Google Play services' maps (com.google.android.gms:play-services-maps), whose renderer can't run here.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}

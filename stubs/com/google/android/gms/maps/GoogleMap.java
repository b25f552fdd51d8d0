// Stand-in for Google Play services' maps (com.google.android.gms:play-services-maps), whose renderer can't run here.
package com.google.android.gms.maps;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final ViewGroup container;
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0);
    private OnMarkerClickListener markerClickListener;
    private boolean myLocationEnabled;

    GoogleMap(ViewGroup container) {
        this.container = container;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.position;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    // Each marker is an ImageView in the MapView, tagged with its Marker; a tap reaches the listener.
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        ImageView view = new ImageView(container.getContext());
        view.setImageBitmap(marker.getIconBitmap());
        view.setTag(marker);
        view.setOnClickListener(v -> {
            if (markerClickListener != null) markerClickListener.onMarkerClick(marker);
        });
        container.addView(view);
        return marker;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }
}

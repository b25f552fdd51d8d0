// Stand-in for Google Play services' maps (com.google.android.gms:play-services-maps), whose renderer can't run here.
package com.google.android.gms.maps;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {
    // The projection: a fixed number of pixels per degree around the camera's target.
    private static final double PIXELS_PER_DEGREE = 4000;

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
        for (int i = 0; i < container.getChildCount(); i++) place(container.getChildAt(i));
    }

    // Centres a marker's view on its LatLng, north up.
    private void place(View view) {
        LatLng at = ((Marker) view.getTag()).getPosition();
        view.setTranslationX((float) ((at.longitude - cameraPosition.target.longitude) * PIXELS_PER_DEGREE));
        view.setTranslationY((float) ((cameraPosition.target.latitude - at.latitude) * PIXELS_PER_DEGREE));
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    // Each marker is an ImageView of its icon's size in the MapView, tagged with its Marker and placed
    // at its LatLng; a tap reaches the listener.
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        ImageView view = new ImageView(container.getContext());
        view.setImageBitmap(marker.getIconBitmap());
        view.setTag(marker);
        view.setOnClickListener(v -> {
            if (markerClickListener != null) markerClickListener.onMarkerClick(marker);
        });
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        place(view);
        return marker;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }
}

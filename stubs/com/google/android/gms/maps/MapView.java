// Stand-in for Google Play services' maps (com.google.android.gms:play-services-maps), whose renderer can't run here.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private GoogleMap map;
    private OnMapReadyCallback pending;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
        map = new GoogleMap(this);
        if (pending != null) {
            pending.onMapReady(map);
            pending = null;
        }
    }

    /**
     * If this is called before onCreate, only the last callback waits for the map, whereas the
     * real view serves every caller.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map != null) {
            callback.onMapReady(map);
        } else {
            pending = callback;
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        removeAllViews();
        map = null;
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}

/*
 * Shows stores as map markers and takes one device location fix. onViewCreated starts the MapView,
 * checks location settings, asks for fine-location permission and loads the store list. If the map
 * is ready when the list arrives, the list callback adds the markers; otherwise onMapReady adds
 * them from storeList. The markers map ties each Marker to its index in storeList, and the marker
 * click handler uses it to build a dialog with dial and directions actions. Location work runs as
 * a settings check, then an availability check, then one update. That update stores the location
 * in MyApplication, moves the camera and removes itself. The lifecycle overrides forward each
 * event to the MapView.
 */
package com.dranodex.stonenew.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.Task;
import com.dranodex.stonenew.MyApplication;
import com.dranodex.stonenew.R;
import com.dranodex.stonenew.api.ApiHelper;
import com.dranodex.stonenew.api.Callback;
import com.dranodex.stonenew.data.Store;
import com.dranodex.stonenew.databinding.FragmentMapBinding;
import com.dranodex.stonenew.util.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapFragment extends BaseFragment<FragmentMapBinding> implements OnMapReadyCallback {
    private static final String TAG = "MapFragment";
    /**
     * Request codes that tie permission and settings results back to this fragment's own requests.
     */
    private static final int REQUEST_LOCATION = 2;
    private static final int REQUEST_CHECK_SETTINGS = 105;
    private GoogleMap mMap;
    private Location mCurrentLocation;
    /**
     * Maps each marker to its store's index. An index only matches storeList while that list is
     * the one the markers were built from.
     */
    private Map<Marker, Integer> markers = new HashMap<>();

    List<Store> storeList = new ArrayList<>();

    public MapFragment() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // MapView needs onCreate with the saved state before getMapAsync can deliver the map.
        binding.mapview.onCreate(savedInstanceState);
        binding.mapview.getMapAsync(this);
        // This runs before the permission request, so it does work only if permission was already
        // granted. Otherwise onRequestPermissionsResult calls it again.
        locationUpdate();
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);

        ApiHelper.getStoreList(mContext, new Callback<List<Store>>() {
            @Override
            public void onResponse(List<Store> data) {
                // storeList is swapped on the callback thread. Markers are added on the UI thread
                // with index i equal to the store's position in data. Before the map is ready,
                // onMapReady adds them instead.
                storeList = data;
                ((Activity) mContext).runOnUiThread(() -> {
                    for (int i = 0; mMap != null && i < data.size(); i++) {
                        Store store = data.get(i);
                        addMarkerToMap(store.getLat(), store.getLon(), i);
                    }
                });
            }
        });

        binding.tvStoreList.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            StoreListFragment fragment = new StoreListFragment();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // The cast needs the list's runtime class to be Serializable; the initial ArrayList
            // is.
            bundle.putSerializable("storeList", (Serializable) storeList);
            fragment.setArguments(bundle);
            // Adding the replacement to the child back stack lets back return to the map.
            transaction.replace(R.id.mapcontent, fragment);
            transaction.addToBackStack(null);
            transaction.commit();
        });
    }

    public void addMarkerToMap(String lat, String lon, int index) {

        // Latitude and longitude arrive as strings; a value that is not numeric throws
        // NumberFormatException here.
        MarkerOptions markerOptions = new MarkerOptions()
                .position(new LatLng(Double.parseDouble(lat), Double.parseDouble(lon)));

        // The pin is decoded and scaled again for every marker, to 120 by 144 pixels with
        // filtering off.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pin_map);

        int width = 120;
        int height = 144;
        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        // 設定 icon 圖片
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        // 加入地圖，並保留到 marker
        Marker m = mMap.addMarker(markerOptions);
        // mMap must already be set; both callers add markers only once the map exists.
        markers.put(m, index);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // The camera starts at fixed coordinates and zoom 10 until a location fix moves it to zoom
        // 12.
        LatLng current = new LatLng(24.9690879, 121.438738);
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(current, 10));
        // Covers a list that arrived before the map was ready; a list that arrives later is added
        // by the list callback instead.
        for (int i = 0; i < storeList.size(); i++) {
            addMarkerToMap(storeList.get(i).getLat(), storeList.get(i).getLon(), i);
        }
        mMap.setOnMarkerClickListener(marker -> {
            Integer m = markers.get(marker);
            Store store = storeList.get(m);
            // The Html.fromHtml result is joined into a String, so only its text survives, not its
            // styling. String.replace is literal, so only the exact characters slash, backslash, n
            // are removed.
            Util.showThreeBtnCommonDialog(mContext, store.getName(),
                    "【地址】\n\n" + store.getAddress() + "\n\n【電話】\n\n" + store.getTel() + "\n\n" +
                            Html.fromHtml(store.getIntro().replace("/\\n", "")), "撥打電話", "打開地圖", "關閉",
                    view -> {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // Opens the dialer with the number filled in, so no call permission is
                        // needed.
                        intent.setData(Uri.parse("tel:" + store.getTel()));
                        startActivity(intent);
                    },
                    view -> {
                        String currentLocation = "";
                        if (mCurrentLocation != null) {
                            // Without a fix the start part is empty and the query becomes
                            // "?&daddr=lat,lon", leaving the start point to the maps app. With a
                            // fix it reads, for example, "saddr=25.01,121.46&daddr=lat,lon".
                            currentLocation = "saddr=" + mCurrentLocation.getLatitude() + "," + mCurrentLocation.getLongitude();
                        }
                        String destination = "daddr=" + store.getLat() + "," + store.getLon();
                        Uri gmmIntentUri = Uri.parse("http://maps.google.com/maps?" + currentLocation + "&" + destination);
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        // The intent is pinned to the Google Maps activity, so startActivity
                        // throws ActivityNotFoundException where that app is absent.
                        mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                        startActivity(mapIntent);
                    },
                    null);
            // Returning false keeps the map's default marker behavior of centering and showing the
            // info window, along with the dialog.
            return false;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView draws only when lifecycle events are forwarded like this.
        if (binding.mapview != null) binding.mapview.onResume();
    }

    @Override
    public void onPause() {
        if (binding.mapview != null) binding.mapview.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (binding != null && binding.mapview != null) {
            try {
                // A NullPointerException raised by MapView.onDestroy is logged and ignored, so
                // destruction still reaches super.onDestroy.
                binding.mapview.onDestroy();
            } catch (NullPointerException e) {
                Log.e(TAG, "Error while attempting MapView.onDestroy(), ignoring exception", e);
            }
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (binding.mapview != null) binding.mapview.onLowMemory();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (binding.mapview != null) binding.mapview.onSaveInstanceState(outState);
    }

    private void locationUpdate() {
        // Without permission nothing happens; the permission result and the settings-dialog result
        // both call this again.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(getLocationRequest());
            Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(getActivity()).checkLocationSettings(builder.build());
            task.addOnSuccessListener(locationSettingsResponse -> {
                // The spinner stays up until a location result arrives or the availability lookup
                // fails.
                binding.progressBar.setVisibility(View.VISIBLE);

                LocationServices.getFusedLocationProviderClient(getActivity()).getLocationAvailability().addOnSuccessListener(locationAvailability -> {
                    // Updates start only when availability reports true. Otherwise the spinner
                    // stays visible. The my-location layer needs the map to be ready.
                    if (locationAvailability.isLocationAvailable()) {
                        LocationServices.getFusedLocationProviderClient(getActivity()).requestLocationUpdates(getLocationRequest(), mLocationCallback, Looper.getMainLooper());
                        // The my-location layer is enabled only if the map is ready at this point.
                        if (mMap != null) mMap.setMyLocationEnabled(true);
                    }
                }).addOnFailureListener(e -> {
                    binding.progressBar.setVisibility(View.GONE);
                });

            }).addOnFailureListener(e -> {
                if (e instanceof ResolvableApiException) {
                    // Location settings are not satisfied, but this can be fixed
                    // by showing the user a dialog.
                    try {
                        // Show the dialog by calling startResolutionForResult(),
                        // and check the result in onActivityResult().
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        // The user's choice comes back through onActivityResult with
                        // REQUEST_CHECK_SETTINGS.
                        resolvable.startResolutionForResult(getActivity(), REQUEST_CHECK_SETTINGS);
                    } catch (IntentSender.SendIntentException sendEx) {
                        Log.e(TAG, sendEx.toString());
                    }
                }
            });
        }
    }

    public LocationRequest getLocationRequest() {
        // Requests updates every 10 seconds, and accepts them as often as every 5 seconds.
        return LocationRequest.create().setInterval(10000).setFastestInterval(5000);

    }

    private LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            Log.e(TAG, "onLocationResult");
            mCurrentLocation = locationResult.getLastLocation();
            // The callback removes itself after the first result, so each locationUpdate call
            // yields at most one fix.
            LocationServices.getFusedLocationProviderClient(getActivity()).removeLocationUpdates(this);
            if (mCurrentLocation != null) {
                // Only a non-null fix is shared application-wide through MyApplication.
                MyApplication.getInstance().setLocation(mCurrentLocation);
            }
            binding.progressBar.setVisibility(View.GONE);
            LatLng current = new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
            if (mMap != null) mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(current, 12));
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (grantResults.length == 0) {
            // 如果 request 被中斷, grantResults 會是空的
            return;
        }

        switch (requestCode) {
            case REQUEST_LOCATION:
                // Only index 0 is checked, because a single permission was requested.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        locationUpdate();
                    }
                }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "requestCode=  " + requestCode);
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            if (resultCode == Activity.RESULT_OK) {
                Log.i(TAG, "OK ");
                // After the settings dialog is accepted, the retry waits one second. Handler()
                // with no arguments posts to the current thread's looper.
                new Handler().postDelayed(() -> {
                    locationUpdate();
                }, 1000);
            }
        }
    }
}

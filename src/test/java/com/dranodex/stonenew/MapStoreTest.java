/*
 * Tests the map tab and the store list with a fixed last-known GPS location set on Robolectric's
 * location manager. openMap places the device, opens the map and waits for three marker views
 * inside the MapView. camera reads the position through getMapAsync, and tapMarker opens a store
 * dialog. The tests follow permission granting, camera moves, marker dialog buttons, the
 * distance-sorted list, the store info page and back navigation, reading started intents from the
 * shadow activity.
 */
package com.dranodex.stonenew;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranodex.stonenew.fragment.MapFragment;
import com.dranodex.stonenew.fragment.StoreInfoFragment;
import com.dranodex.stonenew.fragment.StoreListFragment;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

public class MapStoreTest extends AppTest {
    private static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;
    /**
     * Set in openMap and checked after the fix to confirm that no location update listener stays
     * registered.
     */
    private ShadowLocationManager locations;

    /** Puts the device near the 新店 store (新店 2.34 km, 板橋 7.19 km, 土城 7.71 km) and opens the map tab. */
    private MapView openMap() {
        locations = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class));
        // This point is the origin of the distances the list shows and the saddr of every
        // directions link.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(24.975);
        here.setLongitude(121.52);
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        launch();
        click(activity.binding.tab3);
        MapView map = waitForFragment(MapFragment.class).getView().findViewById(R.id.mapview);
        // Each store marker appears as one child view of the MapView, tagged with its Marker, so
        // three children means every store is placed.
        waitFor("the store markers", () -> map.getChildCount() == 3);
        return map;
    }

    private static String camera(MapView map) {
        String[] camera = new String[1];
        // camera[0] is read right after getMapAsync, so the result is non-null only if the
        // callback has already run by then.
        map.getMapAsync(googleMap -> {
            CameraPosition c = googleMap.getCameraPosition();
            camera[0] = c.target.latitude + "," + c.target.longitude + " zoom " + c.zoom;
        });
        return camera[0];
    }

    /** Taps the 土城 store's marker, the second of the list. */
    private Dialog tapMarker(ViewGroup map) {
        Dialog previous = ShadowDialog.getLatestDialog();
        // Child index 1 is the second marker, in the order the markers were added.
        click(map.getChildAt(1));
        return waitForDialog(previous);
    }

    @Test
    public void storeMapAsksForLocationAndShowsStores() {
        MapView map = openMap();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{FINE}, request.requestedPermissions);
        // Before permission is granted, the camera sits at zoom 10 on a point that is not the
        // device's location; the position is compared as text.
        assertEquals("24.9690879,121.438738 zoom 10.0", camera(map));
        String pins = "";
        for (int i = 0; i < map.getChildCount(); i++) {
            Marker pin = (Marker) map.getChildAt(i).getTag();
            pins += pin.getPosition().latitude + "," + pin.getPosition().longitude + " "
                    + pin.getIconBitmap().getWidth() + "x" + pin.getIconBitmap().getHeight() + ";";
        }
        assertEquals("25.0136,121.4627 120x144;24.9722,121.4437 120x144;24.9676,121.5417 120x144;", pins);

        // Granting in the shadow application and then forwarding the result to the activity
        // reproduces the system's answer to the recorded request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FINE);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Clears the intents started so far, so later getNextStartedActivity calls see only those
        // from the marker dialog buttons.
        shadowOf(activity).clearNextStartedActivities();
        waitFor("a location fix", () -> MyApplication.getInstance().getCurrentLocation() != null);
        assertEquals("24.975,121.52 zoom 12.0", camera(map));
        // After the fix, the camera centres on the device at zoom 12 and no update listener is
        // left on the location manager.
        assertTrue(locations.getLocationUpdateListeners().isEmpty());

        Dialog dialog = tapMarker(map);
        assertEquals("土城門市", text(dialog, R.id.dialog_title));
        String content = text(dialog, R.id.dialog_content);
        assertTrue(content.startsWith("【地址】\n\n新北市土城區中央路二段200號\n\n【電話】\n\n02-2260-0002\n\n營業時間 11:00-21:00"));
        // The left button starts a dial intent with the store's number. The middle button opens
        // the maps app with the device as the start and the store as the destination.
        click(dialog, R.id.dialog_left_btn);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:02-2260-0002", dial.getAction() + " " + dial.getDataString());
        click(tapMarker(map), R.id.dialog_mid_btn);
        Intent maps = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.google.android.apps.maps http://maps.google.com/maps?saddr=24.975,121.52&daddr=24.9722,121.4437",
                maps.getComponent().getPackageName() + " " + maps.getDataString());
        dialog = tapMarker(map);
        // The right button only dismisses the dialog, so no activity is started.
        click(dialog, R.id.dialog_right_btn);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Joins the text of the given id in each row with semicolons; only rows attached as children
     * of the list are read.
     */
    private static String rows(RecyclerView list, int id) {
        String texts = "";
        for (int i = 0; i < list.getChildCount(); i++) {
            texts += ((TextView) list.getChildAt(i).findViewById(id)).getText() + ";";
        }
        return texts;
    }

    @Test
    public void storeListSortsByDistanceAndOpensAStore() {
        // Permission is granted before launch here, so no request result is forwarded, and the
        // test waits for zoom 12 instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FINE);
        MapView map = openMap();
        waitFor("a location fix", () -> camera(map).endsWith("zoom 12.0"));
        click(activity.mapFragment.getView().findViewById(R.id.tv_store_list));
        View page = waitForFragment(StoreListFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.store_list);
        waitFor("the stores", () -> list.getChildCount() == 3);
        assertEquals("新店門市;板橋門市;土城門市;", rows(list, R.id.tv_name));
        assertEquals("參考距離: 2.34 km;參考距離: 7.19 km;參考距離: 7.71 km;", rows(list, R.id.tv_distance));
        TextView sort = page.findViewById(R.id.tv_sort);
        // Rows start in distance order. Tapping tv_sort switches to store order and relabels it,
        // and a second tap restores distance order.
        click(sort);
        assertEquals("依店家排序", sort.getText().toString());
        assertEquals("板橋門市;土城門市;新店門市;", rows(list, R.id.tv_name));
        click(sort);
        assertEquals("新店門市;板橋門市;土城門市;", rows(list, R.id.tv_name));

        // Row 1 in distance order is the second nearest store, whose info page opens.
        click(list.getChildAt(1));
        View info = waitForFragment(StoreInfoFragment.class).getView();
        TextView name = info.findViewById(R.id.tv_name), content = info.findViewById(R.id.tv_content);
        TextView address = info.findViewById(R.id.tv_address), tel = info.findViewById(R.id.tv_tel);
        assertEquals("板橋門市 新北市板橋區文化路一段100號 02-2960-0001 營業時間 10:00-22:00", name.getText() + " "
                + address.getText() + " " + tel.getText() + " " + content.getText().toString().trim());
        // Both address and phone carry the underline flag. Tapping them starts the directions
        // intent and the dial intent.
        assertTrue((address.getPaintFlags() & tel.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        click(address);
        assertEquals("http://maps.google.com/maps?saddr=24.975,121.52&daddr=25.0136,121.4627",
                shadowOf(activity).getNextStartedActivity().getDataString());
        click(tel);
        assertEquals("tel:02-2960-0001", shadowOf(activity).getNextStartedActivity().getDataString());

        // Each back press pops one level: first the info page, then the list, leaving the map
        // fragment visible.
        activity.onBackPressed();
        idle();
        assertFalse(info.isAttachedToWindow());
        assertTrue(page.isAttachedToWindow());
        activity.onBackPressed();
        idle();
        assertFalse(page.isAttachedToWindow());
        assertTrue(activity.mapFragment.isVisible());
    }
}

/*
 * Holds process-wide state: a static reference to the application object, the last location handed
 * in, and the push identifiers read from OneSignal at startup. Other code reaches it through
 * getInstance, which returns null before onCreate has run.
 */
package com.dranodex.stonenew;

import android.app.Application;
import android.location.Location;

import com.onesignal.OSDeviceState;
import com.onesignal.OneSignal;

public class MyApplication extends Application {

    private static MyApplication instance;

    private Location mCurrentLocation;

    public final static String RES_URL = "http://res-server.example/res/";
    String oneSignalID;
    String pushToken;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // OneSignal must be initialized with the context before the device state is read; the ID
        // and token are captured here once.
        OneSignal.initWithContext(this);
        OSDeviceState deviceState = OneSignal.getDeviceState();
        oneSignalID = deviceState.getUserId();
        pushToken = deviceState.getPushToken();
    }

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    public void setLocation(Location location) {
        this.mCurrentLocation = location;
    }

    public Location getCurrentLocation(){
        return this.mCurrentLocation;
    }

    /**
     * Gives an empty string instead of null when no ID was available at startup; getPushToken does
     * the same for the token.
     */
    public String getOneSignalID() {
        if (oneSignalID != null) {
            return oneSignalID;
        }
        return "";
    }
    public String getPushToken() {
        if (pushToken != null) {
            return pushToken;
        }
        return "";
    }
}

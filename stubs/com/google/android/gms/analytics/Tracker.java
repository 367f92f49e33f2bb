/*
 * Stand-in for Google Analytics' Tracker (a tracking service that is not rebuilt here): it logs
 * each hit and sends nothing.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private static final String TAG = "Analytics";

    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void enableExceptionReporting(boolean enabled) {
    }

    public void enableAutoActivityTracking(boolean enabled) {
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> logged = new HashMap<String, String>(hit);
        if (screenName != null) {
            logged.put("screen", screenName);
        }
        Log.i(TAG, trackingId + " " + logged);
    }
}

// A plain stand-in for the tracking service's tracker: it keeps the current screen name and
// writes each hit to the log (tag "Analytics"). Nothing is sent anywhere.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private final String propertyId;
    private String screenName;

    Tracker(String propertyId) {
        this.propertyId = propertyId;
    }

    /** Sets the screen name that the following hits are sent with. */
    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /** Sends a hit made by one of the hit builders. */
    public void send(Map<String, String> hit) {
        Log.i("Analytics", propertyId + " screen=" + screenName + " " + hit);
    }
}

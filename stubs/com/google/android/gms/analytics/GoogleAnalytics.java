// A plain stand-in for the tracking service's entry point: it makes trackers that only write
// their hits to the log. Nothing is sent anywhere.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public Tracker newTracker(String propertyId) {
        return new Tracker(propertyId);
    }

    /** Makes a tracker from an XML configuration, named by the resource's own name. */
    public Tracker newTracker(int configResId) {
        // Takes the resource name; the SDK reads the tracking id inside the XML.
        return new Tracker(context.getResources().getResourceEntryName(configResId));
    }
}

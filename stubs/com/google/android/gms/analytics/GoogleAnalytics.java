// A plain stand-in for the tracking service's entry point: it makes trackers that only write
// their hits to the log. Nothing is sent anywhere.
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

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

    /**
     * Makes a tracker from an XML configuration: its property id is the text of
     * {@code <string name="ga_trackingId">}; a file without one names the tracker by the
     * resource's own name.
     */
    public Tracker newTracker(int configResId) {
        Resources resources = context.getResources();
        String propertyId = null;
        XmlResourceParser parser = resources.getXml(configResId);
        try {
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT && propertyId == null) {
                if (event == XmlPullParser.START_TAG && "string".equals(parser.getName())
                        && "ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
                    propertyId = parser.nextText().trim();
                }
                event = parser.next();
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Unreadable tracker configuration " + configResId, e);
        } finally {
            parser.close();
        }
        if (propertyId == null) {
            propertyId = resources.getResourceEntryName(configResId);
        }
        return new Tracker(propertyId);
    }
}

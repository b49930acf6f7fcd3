/*
 * Application subclass that publishes itself through getInstance once onCreate runs. It then sets
 * up Parse with its local datastore and the keys from resources, and starts a background push
 * subscription, ignoring any IllegalArgumentException that raises. getTracker builds one analytics
 * Tracker per TrackerType on first request and returns the cached one after that.
 */
package com.renvato.liga1;

import android.app.Application;

import com.renvato.turkey.league.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.parse.Parse;
import com.parse.ParsePush;

import java.util.HashMap;

public class Liga1Application extends Application
{
    private static Liga1Application instance;
    HashMap trackers = new HashMap();
    
    public static Liga1Application getInstance()
    {
        return instance;
    }
    
    /**
     * Synchronized so two callers cannot build duplicate trackers for one type. APP_TRACKER is
     * created from the property id string; every other type uses the global_tracker XML
     * configuration.
     */
    public synchronized Tracker getTracker(TrackerType trackerType)
    {
        if (!trackers.containsKey(trackerType))
        {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            
            Tracker tracker = null;
            
            if (trackerType == TrackerType.APP_TRACKER)
            {
                tracker = analytics.newTracker(getResources().getString(R.string.analytics_property_id));
            }
            else
            {
                tracker = analytics.newTracker(R.xml.global_tracker);
            }

            trackers.put(trackerType, tracker);
        }
        
        return (Tracker) trackers.get(trackerType);
    }
    
    public void onCreate()
    {
        super.onCreate();
        instance = this;
        Parse.enableLocalDatastore(this);
        Parse.initialize(this, getResources().getString(R.string.parse_application_key), getResources().getString(R.string.parse_client_key));

        try
        {
            ParsePush.subscribeInBackground("", new PushSubscribeCallback(this));
        }
        catch (IllegalArgumentException e)
        {
        }
    }
}

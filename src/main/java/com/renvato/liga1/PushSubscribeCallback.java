package com.renvato.liga1;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.renvato.liga1.util.AppLog;

/**
 * Reports the outcome of the subscription to the broadcast channel.
 */
class PushSubscribeCallback implements SaveCallback {
    final Liga1Application application;

    PushSubscribeCallback(Liga1Application application) {
        this.application = application;
    }

    @Override
    public void done(ParseException e) {
        if (e == null) {
            AppLog.info("Subscribed to the broadcast channel");
        } else {
            AppLog.info("Failed to subscribe to the broadcast channel: " + e);
        }
    }
}

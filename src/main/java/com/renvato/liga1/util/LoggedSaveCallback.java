package com.renvato.liga1.util;

import com.parse.ParseException;
import com.parse.SaveCallback;

/**
 * A Parse save callback that reports the outcome of its action to the app's log.
 */
public class LoggedSaveCallback implements SaveCallback {
    private final String action;

    public LoggedSaveCallback(String action) {
        this.action = action;
    }

    @Override
    public void done(ParseException e) {
        // Parse passes null on success and the error otherwise; both outcomes log at info level.
        if (e == null) {
            AppLog.info("Done: " + action);
        } else {
            AppLog.info("Failed to " + action + ": " + e);
        }
    }
}

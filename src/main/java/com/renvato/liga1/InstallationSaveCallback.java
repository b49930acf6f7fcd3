package com.renvato.liga1;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.renvato.liga1.util.AppLog;

/**
 * Reports the outcome of saving the installation's team channels.
 */
class InstallationSaveCallback implements SaveCallback {
    final ActivateNotificationsDialogActivity activity;

    InstallationSaveCallback(ActivateNotificationsDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(ParseException e) {
        if (e == null) {
            AppLog.info("Saved the team channels");
        } else {
            AppLog.info("Failed to save the team channels: " + e);
        }
    }
}

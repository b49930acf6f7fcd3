package com.renvato.liga1;

import com.renvato.liga1.util.LoggedSaveCallback;

/**
 * Reports the outcome of saving the installation's team channels.
 */
class InstallationSaveCallback extends LoggedSaveCallback {

    /**
     * The activity is not kept; only the fixed action text reaches LoggedSaveCallback.
     */
    InstallationSaveCallback(ActivateNotificationsDialogActivity activity) {
        super("save the team channels");
    }
}

package com.renvato.liga1;

import com.renvato.liga1.util.LoggedSaveCallback;

/**
 * Reports the outcome of the subscription to the broadcast channel.
 */
class PushSubscribeCallback extends LoggedSaveCallback {

    /**
     * The application is not kept; only the fixed action text reaches LoggedSaveCallback.
     */
    PushSubscribeCallback(Liga1Application application) {
        super("subscribe to the broadcast channel");
    }
}

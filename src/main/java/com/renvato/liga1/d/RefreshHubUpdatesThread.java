package com.renvato.liga1.d;

import com.renvato.liga1.refresh.RefreshUpdatesThread;

/**
 * Started by RefreshHub when nobody listens: raises the hub's refresh again a second later, so the
 * event reaches the next screen that registers.
 */
class RefreshHubUpdatesThread extends RefreshUpdatesThread {

    /**
     * Each call raises the refresh for the whole hub, not for a single listener.
     */
    @Override
    protected void raise() {
        RefreshHub.refreshAll();
    }
}

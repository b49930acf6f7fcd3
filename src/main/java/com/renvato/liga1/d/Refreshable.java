package com.renvato.liga1.d;

/**
 * <code>Refreshable</code> objects can be notified to refresh their data.
 */
public interface Refreshable {

    /**
     * Called by RefreshHub.refreshAll on every registered listener.
     */
    void onDataRefreshed();

}

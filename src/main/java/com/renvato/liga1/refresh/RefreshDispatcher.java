/*
 * Static registry of Refreshable listeners that refreshAll notifies in the order they were
 * registered.
 */
package com.renvato.liga1.refresh;

import java.util.LinkedList;

public class RefreshDispatcher {
    static LinkedList listeners = new LinkedList();

    public static void refreshAll() {
        // When no listeners are registered, each call starts a new RefreshUpdatesThread instead of
        // notifying anyone.
        if (listeners.size() == 0) {
            RefreshUpdatesThread refreshUpdatesService = new RefreshUpdatesThread();
            refreshUpdatesService.start();
        } else {
            for (Refreshable o : (LinkedList<Refreshable>) listeners) {
                o.refresh();
            }
        }
    }

    public static void addListener(Refreshable listener) {
        // A listener already in the list, as judged by equals, is not added again.
        if (listeners != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(Refreshable listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }
}

/*
 * Callback that RefreshDispatcher.refreshAll invokes on every registered listener.
 */
package com.renvato.liga1.refresh;

public interface Refreshable {
    public void refresh();
}

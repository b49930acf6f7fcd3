package com.renvato.liga1.d;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Dispatch events to participants registered as listeners.
 */
public class RefreshHub {

    /**
     * The static list is shared by the whole process, and none of these methods synchronize on it.
     */
    static LinkedList listeners = new LinkedList();

    /**
     * With no listeners, a RefreshHubUpdatesThread is started instead. Otherwise every listener
     * gets onDataRefreshed in registration order.
     */
    public static void refreshAll() {
        if(listeners.size() == 0)
        {
            RefreshHubUpdatesThread updatesThread = new RefreshHubUpdatesThread();
            updatesThread.start();
        }
        else
        {
            for(Iterator it = listeners.iterator(); it.hasNext();)
            {
                Refreshable item = (Refreshable)it.next();
                item.onDataRefreshed();
            }
        }
    }

    public static void addListener(Refreshable listener) {
        // Duplicates are detected with equals, so a listener registered twice is called only once.
        if(listeners != null && !listeners.contains(listener))
        {
            listeners.add(listener);
        }
    }


    public static void removeListener(Refreshable listener) {
        if(listeners != null)
        {
            listeners.remove(listener);
        }
    }

}

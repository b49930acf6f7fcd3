package com.renvato.liga1.refresh;

import com.renvato.liga1.e.PreferenceStore;

import java.util.ArrayList;
import java.util.Date;

/**
 * A refresh limiter is a class that limits how often the app can refresh based on a set of rules.
 * <p/>
 * A refresh of everything is triggered once 3 primary or 2 secondary requests have been recorded,
 * or when a refresh is forced.
 */
public class RefreshLimiter {
    private ArrayList primaryTimes;
    private ArrayList secondaryTimes;
    private PreferenceStore store;
    private boolean forced;
    private static RefreshLimiter instance = null;
    private boolean enabled = false;

    /**
     * When rating is disabled, the time lists stay null and every record, reset and limit check
     * does nothing.
     */
    private RefreshLimiter() {
        store = PreferenceStore.getInstance();
        enabled = store.isRatingEnabled();
        if(enabled) {
            primaryTimes = store.loadRoundsChanged();
            if (primaryTimes == null) {
                primaryTimes = new ArrayList();
            }
            secondaryTimes = store.loadTeamDetails();
            if (secondaryTimes == null) {
                secondaryTimes = new ArrayList();
            }
        }
    }

    /**
     * Synchronized, so concurrent first calls share one instance and one set of loaded lists.
     */
    public static synchronized RefreshLimiter getInstance() {
        if (instance == null) {
            instance = new RefreshLimiter();
        }
        return instance;
    }


    private void savePrimaryTimes(ArrayList times) {
        if(enabled) {
            primaryTimes = times;
            store.saveRoundsChanged(primaryTimes);
        }
    }

    private void saveSecondaryTimes(ArrayList times) {
        if(enabled) {
            secondaryTimes = times;
            store.saveTeamDetails(secondaryTimes);
        }
    }

    /**
     * Drops entries older than the 30-day window, in milliseconds as Date.getTime() gives them.
     */
    private void prunePrimaryTimes() {
        if (primaryTimes != null) {
            long searchDate = new Date().getTime();
            for (int i = 0; i < primaryTimes.size(); i++) {
                if ((searchDate - (Long) primaryTimes.get(i)) > (30 * 24 * 60 * 60 * 1000L)) {
                    primaryTimes.remove(i);
                    i--; // the next entry moved into this index
                }
            }
        }
    }

    private void pruneSecondaryTimes() {
        if(secondaryTimes != null) {
            long searchDate = new Date().getTime();
            for (int i = 0; i < secondaryTimes.size(); i++) {
                if ((searchDate - (Long) secondaryTimes.get(i)) > (30 * 24 * 60 * 60 * 1000L)) {
                    secondaryTimes.remove(i);
                    i--; // the next entry moved into this index
                }
            }
        }
    }

    /**
     * Reaching any limit clears both lists and the forced flag before refreshing, so one refresh
     * fires per burst.
     */
    private void refreshIfLimitReached() {
        boolean limitsReached = false;
        if(enabled)
        {
            if 
                (primaryTimes.size() >= 3 || secondaryTimes.size() >= 2 || forced)
            {
                limitsReached = true;
            }
        }
        
        if (limitsReached) {
            reset();
            RefreshDispatcher.refreshAll();
        }
    }

    /**
     * Setting forced to true triggers an immediate refresh when the limiter is enabled.
     */
    public void setForced(boolean forced) {
        this.forced = forced;
        refreshIfLimitReached();
    }

    public void reset() {
        if(enabled) {
            savePrimaryTimes(new ArrayList());
            saveSecondaryTimes(new ArrayList());
            forced = false;
        }
    }

    /**
     * The first three calls only record a time; a fourth call inside the window triggers the
     * refresh, which empties the list.
     */
    public void recordPrimaryRequest() {
        if(enabled && primaryTimes != null) {
            prunePrimaryTimes();
            if (primaryTimes.size() < 3) {
                primaryTimes.add(new Date().getTime());
            } else { // limits reached, refresh all data
                refreshIfLimitReached();
            }
            // The list is saved even after a refresh; by then it has been replaced with the empty
            // list set by reset.
            savePrimaryTimes(primaryTimes);
        }
    }

    /**
     * Same as the primary path, but the limit is two recorded times.
     */
    public void recordSecondaryRequest() {
        if(enabled && secondaryTimes != null) {
            pruneSecondaryTimes();
            if (secondaryTimes.size() < 2) {
                secondaryTimes.add(new Date().getTime());
            } else { // limits reached, refresh all data
                refreshIfLimitReached();
            }

            saveSecondaryTimes(secondaryTimes);
        }
    }
}

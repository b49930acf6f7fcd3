/*
 * Counts the user's visits over a rolling 30-day window for the rating feature, saves them through
 * PreferenceStore, and asks RefreshHub to refresh its listeners once ten recent visits are stored.
 * The singleton reads the enabled flag once, when it is constructed. While the feature is disabled
 * the list stays null and recordVisit does nothing.
 */
package com.renvato.liga1.d;

import com.renvato.liga1.e.PreferenceStore;

import java.util.ArrayList;
import java.util.Date;

/**
 * Maintains a list of visits and its persistence for the rating feature.
 * Also notifies the refresh listeners once enough visits have been made.
 */
public class RatingPrompt {

    private static RatingPrompt instance = null;

    private PreferenceStore prefs = PreferenceStore.getInstance();

    /**
     * Visit times as epoch-millisecond Long values, oldest first and at most ten; null only while
     * the feature is disabled.
     */
    private ArrayList visitTimes;



    private boolean enabled;

    /**
     * Hidden Constructor
     */
    private RatingPrompt()
    {
        enabled = prefs.isRatingEnabled();

        if(enabled)
        {
            visitTimes = prefs.loadRatingVisits();

            if(visitTimes == null)
            //nothing stored yet, start with an empty list
            {
                visitTimes = new ArrayList();
            }
        }
    }

    public synchronized static RatingPrompt getInstance()
    {
        if (instance == null)
        {
            instance = new RatingPrompt();
        }
        return instance;
    }

    private void saveVisits(ArrayList visits)
    {
        if(enabled)
        {
            visitTimes = visits;

            prefs.saveRatingVisits(visitTimes);
        }
    }

    private void pruneOldVisits() {
        if(visitTimes != null)
        {
            long month = 30L * 24 * 60 * 60 * 1000; //milliseconds per 30 days
            long now = (new Date()).getTime();

            for(int i=0; i<visitTimes.size(); i++)
            {
                if ((now - (Long)visitTimes.get(i)) > month)
                {
                    visitTimes.remove(i);
                    // Step back so the element that shifted into slot i after the removal is
                    // checked as well.
                    i--;
                }
            }

        }
    }

    private void triggerRefresh() {
        boolean refresh = enabled;

        refresh =  refresh && visitTimes.size() >= 10;

        if(refresh)
        {
            RefreshHub.refreshAll();
        }
    }

    public void recordVisit() {
        if(enabled && visitTimes != null)
        {
            pruneOldVisits();

            int maximum = 10;
            if(visitTimes.size() < maximum)
            {
                visitTimes.add((new Date()).getTime());
            }
            else
            {
                // With ten visits already inside the window, a further visit fires the refresh
                // instead of growing the list.
                triggerRefresh();
            }
            saveVisits(visitTimes);
        }
    }




}

package com.renvato.liga1.matches;

import android.view.View;

import com.renvato.liga1.model.Match;

/**
 * Click listener for click events in the match minute layout when running under versions of the Android OS
 * older than Android 3.0
 *
 */
class LegacyLiveMinuteClickListener implements View.OnClickListener {
    final ResultsAdapter adapter;
    final Match match;
    final int xOffset;
    final int yOffset;
    
    LegacyLiveMinuteClickListener (ResultsAdapter adapter, Match match, int xOffset, int yOffset) {
        this.adapter = adapter;
        this.match = match;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }
    
    @Override
    public void onClick(View v) {
        // Uses the same show condition as the other listeners, with x taken from half the layout
        // width measured at bind time.
        if (match.getScorers() != null || (match.getVideoUrl() !=null && match.getVideoUrl().compareTo("") != 0)) {
        	adapter.fragment.showRezumePopup(adapter.fragment.activity, xOffset, yOffset, match);
        }
    }
}

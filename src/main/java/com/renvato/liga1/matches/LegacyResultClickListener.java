package com.renvato.liga1.matches;

import android.view.View;

import com.renvato.liga1.model.Match;

/**
 * Click listener for click events in the match result layout when running under versions of the Android OS
 * older than Android 3.0
 *
 */
class LegacyResultClickListener implements View.OnClickListener {
    final ResultsAdapter adapter;
    final Match match;
    final int xOffset;
    final int yOffset;
    
    LegacyResultClickListener (ResultsAdapter adapter, Match match, int xOffset, int yOffset) {
        this.adapter = adapter;
        this.match = match;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }
    
    @Override
    public void onClick(View v) {
        // For versions before API 11, which have no view pivot, half the layout width computed at
        // bind time is used as the x position.
        if (match.getScorers() != null || (match.getVideoUrl() !=null && match.getVideoUrl().compareTo("") != 0)) {
        	adapter.fragment.showRezumePopup(adapter.fragment.activity, xOffset, yOffset, match);
        }
    }
}

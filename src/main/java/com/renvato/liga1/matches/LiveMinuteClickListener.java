/*
 * Opens the match summary popup when the live-minute area of a row is tapped. It only does so when
 * the match has a scorers list or a non-empty video URL. The vertical offset is fixed when the
 * adapter binds the row, and the horizontal one is read from the tapped view at click time.
 */
package com.renvato.liga1.matches;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.renvato.liga1.model.Match;

/**
 * Click listener for click events in the match minute layout.
 *
 */
class LiveMinuteClickListener implements View.OnClickListener {
    final ResultsAdapter adapter;
    final Match match;
    final int yOffset;
    
    LiveMinuteClickListener (ResultsAdapter adapter, Match match, int yOffset) {
        this.adapter = adapter;
        this.match = match;
        this.yOffset = yOffset;
    }
    
    /**
     * getPivotX exists only from API 11, and ResultsAdapter installs this listener only on such
     * devices.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onClick(View v) {
        if (match.getScorers() != null || (match.getVideoUrl() != null && match.getVideoUrl().compareTo("") != 0)) {
        	adapter.fragment.showRezumePopup(adapter.fragment.activity, v.getPivotX(), yOffset, match);
        }
    }
}

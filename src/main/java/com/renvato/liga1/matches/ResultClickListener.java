/*
 * Opens the match summary popup when the final-result area of a row is tapped. It only does so if
 * the match has a scorers list or a non-empty video URL. The vertical offset is fixed at bind
 * time, and the horizontal one comes from the tapped view's pivot.
 */
package com.renvato.liga1.matches;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.renvato.liga1.model.Match;

/**
 * Click listener for click events in the match result layout.
 *
 */
class ResultClickListener implements View.OnClickListener {
    final ResultsAdapter adapter;
    final Match match;
    final int yOffset;
    
    ResultClickListener (ResultsAdapter adapter, Match match, int yOffset) {
        this.adapter = adapter;
        this.match = match;
        this.yOffset = yOffset;
    }
    
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onClick(View v) {
        if (match.getScorers() != null || (match.getVideoUrl() !=null && match.getVideoUrl().compareTo("") != 0)) {
        	// The pivot is the view's centre unless it has been changed, so the popup shifts by
        	// half the tapped layout's width.
        	adapter.fragment.showRezumePopup(adapter.fragment.activity, v.getPivotX(), yOffset, match);
        }
    }
}

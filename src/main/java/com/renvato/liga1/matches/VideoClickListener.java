package com.renvato.liga1.matches;

import android.view.View;

import com.renvato.liga1.refresh.RefreshLimiter;

/**
 * Click listener for the rezumat video url in the "rezume meci" popup window.
 *
 */
class VideoClickListener implements View.OnClickListener {
    final ResultsFragment fragment;

    VideoClickListener (ResultsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        // Marks the next refresh as forced so the refresh limiter does not skip it after the video
        // is watched.
        RefreshLimiter.getInstance().setForced(true);
    }
}

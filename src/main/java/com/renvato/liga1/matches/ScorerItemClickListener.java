/*
 * Opens the scorer-details screen when a row of the scorers list is tapped. It takes the
 * ScorerRank at the tapped position in the fragment's scorers list and passes its player's id as
 * "extra_scorer_id". With no list or no player, the screen still starts, just without that extra.
 */
package com.renvato.liga1.matches;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renvato.liga1.ScorerDetailsActivity;
import com.renvato.liga1.model.ScorerRank;

/**
 * Listener that handles click events on the scorers list.
 *
 */
class ScorerItemClickListener implements AdapterView.OnItemClickListener {
    final ScorersFragment fragment;
    
    ScorerItemClickListener (ScorersFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.activity, ScorerDetailsActivity.class);
        
        if (fragment.scorers != null) {
            // The position indexes scorers directly, which relies on the list rows being in the
            // same order as that list.
            if (((ScorerRank) fragment.scorers.get(position)).getPlayer() != null) {
                intent.putExtra("extra_scorer_id", ((ScorerRank) fragment.scorers.get(position)).getPlayer().getId());
            }
        }
        
        // Needs the fragment's activity, set in ScorersFragment.onCreateView.
        fragment.activity.startActivity(intent);
    }
}

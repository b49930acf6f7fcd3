/*
 * Opens the team-matches screen when the home-team area of a result row is tapped, after logging a
 * "team"/"selected" analytics hit. It reaches the launch context through the adapter's fragment.
 * The id under "extra_team_id" comes from the match's away team, and so does the label.
 */
package com.renvato.liga1.matches;

import android.content.Intent;
import android.view.View;
import com.google.android.gms.analytics.HitBuilders;

import com.renvato.liga1.Liga1Application;
import com.renvato.liga1.TeamMatchesActivity;
import com.renvato.liga1.TrackerType;
import com.renvato.liga1.model.Match;

/**
 * Click listener for home team click events.
 *
 */
class HomeTeamClickListener implements View.OnClickListener {
    final ResultsAdapter adapter;
    final Match match;

    HomeTeamClickListener(ResultsAdapter adapter, Match match) {
        this.adapter = adapter;
        this.match = match;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.fragment.activity, TeamMatchesActivity.class);
        // The away team is the one ResultsAdapter names and shows the logo of in the home slot, so
        // the tapped name and the opened team agree.
        intent.putExtra("extra_team_id", match.getAwayTeam().getId());
        com.google.android.gms.analytics.Tracker tracker = Liga1Application.getInstance().getTracker(TrackerType.APP_TRACKER);
        // Logs a "team"/"selected" event labelled with that team's name before the activity
        // starts.
        tracker.send(new HitBuilders.EventBuilder()
            .setCategory("team")
            .setAction("selected")
            .setLabel(match.getAwayTeam().getName())
            .build());
        // Needs the fragment's activity to be set, which happens in ResultsFragment.onCreateView.
        adapter.fragment.activity.startActivity(intent);
    }
}

/*
 * Opens the team-matches screen when the away-team area of a result row is tapped, and logs a
 * "team"/"selected" analytics hit first. The adapter supplies the fragment's activity as the
 * launch context. The id sent under "extra_team_id" and the logged label both come from the
 * match's home team.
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
 * Click listener for away team click events.
 *
 */
class AwayTeamClickListener implements View.OnClickListener {
    final ResultsAdapter adapter;
    final Match match;

    AwayTeamClickListener(ResultsAdapter adapter, Match match) {
        this.adapter = adapter;
        this.match = match;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.fragment.activity, TeamMatchesActivity.class);
        // The home team is the one ResultsAdapter names in the away slot, so the screen that opens
        // shows the team named where the user tapped.
        intent.putExtra("extra_team_id", match.getHomeTeam().getId());
        com.google.android.gms.analytics.Tracker tracker = Liga1Application.getInstance().getTracker(TrackerType.APP_TRACKER);
        // Logs the same team selection event, labelled with the home team's name.
        tracker.send(new HitBuilders.EventBuilder()
            .setCategory("team")
            .setAction("selected")
            .setLabel(match.getHomeTeam().getName())
            .build());
        // The launch goes through the fragment's activity field, so that field must be non-null at
        // tap time.
        adapter.fragment.activity.startActivity(intent);
    }
}

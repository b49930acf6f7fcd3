/*
 * Opens TeamMatchesActivity for the tapped table row. The team's id, 1-based rank and season
 * record go into intent extras, and an analytics event is sent with the team name.
 * TeamMatchesFragment later reads extra_team_id to find that team's matches.
 */
package com.renvato.liga1.matches;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import com.google.android.gms.analytics.HitBuilders;

import com.renvato.liga1.Liga1Application;
import com.renvato.liga1.TeamMatchesActivity;
import com.renvato.liga1.TrackerType;
import com.renvato.liga1.model.Standing;

class RankingItemClickListener implements AdapterView.OnItemClickListener {

    final RankingFragment fragment;

    RankingItemClickListener(RankingFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
        // fragment.activity is set in RankingFragment.onCreateView, so clicks depend on the view
        // having been created.
        Intent intent = new Intent(fragment.activity, TeamMatchesActivity.class);
        // With no table loaded the activity still starts, only without extras; TeamMatchesFragment
        // then falls back to team id -1 and binds no list.
        if(fragment.teams != null) {
            // position is the same 0-based index that RankingAdapter used to bind this row.
            intent.putExtra("extra_team_id", ((Standing)fragment.teams.get(position)).getTeam().getId());
            // Sent as the rank, so the third row gives 3.
            intent.putExtra("extra_team_position", position + 1);
            intent.putExtra("extra_team_matches", ((Standing)fragment.teams.get(position)).getPlayed());
            intent.putExtra("extra_team_victories", ((Standing)fragment.teams.get(position)).getWins());
            intent.putExtra("extra_team_loses", ((Standing)fragment.teams.get(position)).getLosses());
            intent.putExtra("extra_team_draws", ((Standing)fragment.teams.get(position)).getDraws());
            intent.putExtra("extra_team_scored_goals", ((Standing)fragment.teams.get(position)).getGoalsFor());
            intent.putExtra("extra_team_rec_goals", ((Standing)fragment.teams.get(position)).getGoalsAgainst());
            intent.putExtra("extra_team_points", ((Standing)fragment.teams.get(position)).getPoints());
            // The truth value goes in under extra_team_truth; RankingAdapter shows this same value
            // as the signed figure.
            intent.putExtra("extra_team_truth", ((Standing)fragment.teams.get(position)).getTruth());

            // Logs a "team"/"selected" event labelled with the team name.
            Liga1Application.getInstance().getTracker(TrackerType.APP_TRACKER)
                    .send(new HitBuilders.EventBuilder().setCategory("team")
                    .setAction("selected")
                    .setLabel(((Standing)fragment.teams.get(position)).getTeam().getName())
                    .build());
        }
        fragment.activity.startActivity(intent);
    }
}

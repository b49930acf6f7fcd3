/*
 * Lists the matches of the team whose id arrives as extra_team_id in the hosting
 * TeamMatchesActivity's intent. onCreateView reads that id, looks up the team's matches in
 * LeagueDataManager and binds them through TeamMatchesFragmentAdapter. The adapter reads teamId
 * back to judge each result.
 */
package com.renvato.liga1.matches;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.renvato.liga1.TeamMatchesActivity;
import com.renvato.liga1.e.LeagueDataManager;
import com.renvato.turkey.league.R;

import java.util.List;

public class TeamMatchesFragment extends android.support.v4.app.Fragment
        implements uk.co.senab.actionbarpulltorefresh.library.PullToRefreshAttacher.OnRefreshListener {

    private View rootView;
    private ListView matchesList;
    /**
     * Package-private so TeamMatchesFragmentAdapter can read it; -1 when the extra is missing.
     */
    int teamId;
    private TeamMatchesFragmentAdapter adapter;

    private TeamMatchesActivity activity;

    public TeamMatchesFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.team_matches_fragment, container, false);
        matchesList = (ListView)rootView.findViewById(R.id.teamMatchesList);

        // The hosting activity must be a TeamMatchesActivity, or this cast throws
        // ClassCastException.
        activity = (TeamMatchesActivity)getActivity();

        Bundle extras = activity.getIntent().getExtras();
        if(extras != null) {
            teamId = extras.getInt("extra_team_id", -1);
            // A negative id or no per-team match data leaves the list without an adapter, so it
            // shows nothing.
            if(teamId >= 0 && LeagueDataManager.getInstance().getMatchesByTeam() != null) {
                // The lookup result is cast to List; a null result gives an adapter with zero
                // rows.
                adapter = new TeamMatchesFragmentAdapter(this, getActivity(), (List) LeagueDataManager.getInstance().getMatchesByTeam().get(teamId));
                if(matchesList != null) {
                    matchesList.setAdapter(adapter);
                }
            }
        }

        return rootView;
    }

    @Override
    public void onRefreshStarted(View view) {
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }
}

/*
 * Shows one team's home matches in a list. The team id comes from the "extra_team_id" extra in the
 * hosting TeamMatchesActivity's intent. When that id is non-negative and the data manager has
 * per-team matches loaded, the home list for the id is passed to a TeamHomeMatchesAdapter.
 */
package com.renvato.liga1.matches;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.renvato.liga1.TeamMatchesActivity;
import com.renvato.liga1.e.LeagueDataManager;
import com.renvato.turkey.league.R;

import java.util.List;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshAttacher;

@SuppressLint("NewApi")
public class TeamHomeMatchesFragment extends android.support.v4.app.Fragment implements PullToRefreshAttacher.OnRefreshListener {
	private View rootView;
	private ListView matchesList;
	private TeamHomeMatchesAdapter adapter;
	private TeamMatchesActivity activity;
	/**
	 * Package-visible and set from the intent extra before the adapter is built.
	 */
	int teamId;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.team_matches_fragment,
				container, false);
		matchesList = (ListView) rootView.findViewById(R.id.teamMatchesList);
		// The cast requires the host to be a TeamMatchesActivity.
		activity = (TeamMatchesActivity) getActivity();
	    Bundle extras = activity.getIntent().getExtras();
	    if(extras != null) {
	    	// -1 marks a missing extra, and the check below then skips building the list.
	    	teamId = extras.getInt("extra_team_id", -1);
	    	if(teamId >= 0) {
	    	    if(LeagueDataManager.getInstance().getMatchesByTeam() != null) {
	    	    	// The home list for teamId goes to the adapter as a raw List.
	    	    	adapter = new TeamHomeMatchesAdapter(this,getActivity(),(List) LeagueDataManager.getInstance().getHomeMatchesByTeam().get(teamId));	
					if(matchesList != null) {
						matchesList.setAdapter(adapter);
					}
	    		}
	    	}
	    }
		return rootView;
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onRefreshStarted(View view) {

	}
}

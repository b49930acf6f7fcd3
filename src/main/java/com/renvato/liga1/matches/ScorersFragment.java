/*
 * Shows the top-scorers list and hands row taps to ScorerItemClickListener, which reads the
 * package-visible scorers list kept here. onCreateView inflates the list, attaches that listener
 * and optional pull-to-refresh, sends a screen view, and registers with MainScreenActivity. Data
 * arrives through updateScorers, which stores it and installs a new ScorerListAdapter. A refresh
 * gesture asks the activity to reload seasons.
 */
package com.renvato.liga1.matches;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.renvato.liga1.Liga1Application;
import com.renvato.liga1.MainScreenActivity;
import com.renvato.liga1.TrackerType;
import com.renvato.turkey.league.R;
import com.google.android.gms.analytics.HitBuilders;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshAttacher;

/**
 * This fragment is used to display the scorers list.
 *
 */
public class ScorersFragment extends BaseFragment implements PullToRefreshAttacher.OnRefreshListener {

	MainScreenActivity activity;

	private View rootView;
	private PullToRefreshLayout pullToRefreshLayout;
	private PullToRefreshAttacher pullToRefreshAttacher;
	private ListView scorersList;
	private ScorerListAdapter topScorersAdapter;
	private ScorerItemClickListener scorerClickListener;
	/**
	 * Shared with ScorerItemClickListener, which indexes it by row position; replaced on each
	 * update.
	 */
	ArrayList scorers;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.scorers_fragment, container, false);

		// One listener instance serves every row, since it reads the current scorers at click
		// time.
		scorerClickListener = new ScorerItemClickListener(this);

		scorersList = (ListView) rootView.findViewById(R.id.scorersList);
		scorersList.setOnItemClickListener(scorerClickListener);
		activity = (MainScreenActivity) getActivity();

		// Below API 14 the attacher stays null, which updateScorers checks.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			pullToRefreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.ptr_layout);
			pullToRefreshAttacher = activity.getRefreshHelper();
			pullToRefreshLayout.setPullToRefreshAttacher(pullToRefreshAttacher, this);
		}
		
		activity.setScorersFragment(this);
		
		com.google.android.gms.analytics.Tracker tracker = Liga1Application.getInstance().getTracker(TrackerType.APP_TRACKER);
		// Only the app tracker gets this hit, whereas the results screen also reports to the
		// global tracker.
		tracker.setScreenName("scorers");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
		
		return rootView;
	}

	@Override
	public void onRefreshStarted(View view) {
		if (activity != null) {
			// With no activity, the gesture does nothing and the indicator is left running.
			activity.reloadSeasons();
		}
	}

	/**
	 * A null argument hides the list; a non-list argument leaves it unchanged. Any argument ends
	 * the refresh indicator.
	 */
	public void updateScorers(Object newScorers) {
		if (newScorers == null) {
			// The list exists only once the tab has been shown; until then there is nothing to hide.
			if (scorersList != null) {
				scorersList.setVisibility(View.GONE);
			}
		} else {
			if (newScorers instanceof ArrayList) {
				// Stored even when the list view does not exist yet, so the click listener always
				// sees the latest data.
				scorers = (ArrayList) newScorers;
				topScorersAdapter = new ScorerListAdapter(this, getActivity(), scorers);
				if (scorersList != null) {
					scorersList.setVisibility(View.VISIBLE);
					scorersList.setAdapter(topScorersAdapter);
				}
			}
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			if (pullToRefreshAttacher != null) {
				pullToRefreshAttacher.setRefreshComplete();
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}

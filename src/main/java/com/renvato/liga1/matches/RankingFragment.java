/*
 * Shows the league table in a ListView and reloads it when the user pulls to refresh. onCreateView
 * builds the list and wires RankingItemClickListener. On Ice Cream Sandwich and later it also
 * attaches the activity's pull-to-refresh helper; it then registers with MainScreenActivity and
 * logs a table screen view. A pull calls activity.reloadSeasons. showRankings takes new data,
 * swaps in a fresh RankingAdapter, loads the current stage's rules and ends the refresh indicator.
 * RankingAdapter and RankingItemClickListener read the package-private teams, activity and
 * rankingRules fields directly.
 */
package com.renvato.liga1.matches;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.renvato.liga1.Liga1Application;
import com.renvato.liga1.MainScreenActivity;
import com.renvato.liga1.TrackerType;
import com.renvato.liga1.e.LeagueDataManager;
import com.renvato.liga1.model.Season;
import com.renvato.turkey.league.R;
import com.google.android.gms.analytics.HitBuilders;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;

public class RankingFragment extends BaseFragment
    implements uk.co.senab.actionbarpulltorefresh.library.PullToRefreshAttacher.OnRefreshListener {

    private View rootView;
    private ListView rankingList;
    /**
     * Current table as a raw list of Standing; row positions index into it.
     */
    ArrayList teams;
    private RankingAdapter adapter;
    private RankingItemClickListener itemClickListener;
    MainScreenActivity activity;
    /**
     * Zone sizes for the current stage; RankingAdapter reads them for each row's badge colour, and
     * showRankings sets them.
     */
    Season rankingRules;

    // Pull to refresh, used on API 14 and above.
    private PullToRefreshLayout pullToRefreshLayout;
    private uk.co.senab.actionbarpulltorefresh.library.PullToRefreshAttacher pullToRefreshAttacher;

    public RankingFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ranking_fragment, container, false);
        itemClickListener = new RankingItemClickListener(this);
        rankingList = (ListView)rootView.findViewById(R.id.rankingsList);
        rankingList.setOnItemClickListener(itemClickListener);

        // The hosting activity must be a MainScreenActivity, or this cast throws
        // ClassCastException.
        activity = (MainScreenActivity)getActivity();

        // Below this level both refresh fields stay null, which showRankings checks before ending
        // a refresh.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH){
            pullToRefreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.ptr_layout);
            pullToRefreshAttacher = activity.getRefreshHelper();
            pullToRefreshLayout.setPullToRefreshAttacher(pullToRefreshAttacher, this);
        }

        activity.registerFragment(this);

        // A table screen view is sent every time this fragment's view is created.
        com.google.android.gms.analytics.Tracker tracker = Liga1Application.getInstance().getTracker(TrackerType.APP_TRACKER);
        tracker.setScreenName("table");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        return rootView;
    }

    @Override
    public void onRefreshStarted(View view) {
        // When Refresh started
        if(activity != null){
            activity.reloadSeasons();
        }
    }

    /**
     * A null argument hides the list. A non-ArrayList value changes nothing. Either way the
     * refresh ends.
     */
    public void showRankings(Object rankings){
        if(rankings == null) {
            // The list exists only once the tab has been shown; until then there is nothing to hide.
            if(rankingList != null) {
                rankingList.setVisibility(View.GONE);
            }
        }
        else {
            if(rankings instanceof ArrayList) {
                teams = (ArrayList) rankings;
                // A new adapter is built for each update instead of refreshing the old one, so the
                // list always binds to the latest list object.
                adapter = new RankingAdapter(this, getActivity(), teams);
                if(rankingList != null) {
                    rankingList.setVisibility(View.VISIBLE);
                    rankingList.setAdapter(adapter);
                }

                // RankingAdapter reads these rules while drawing rows, so they must be in place
                // before the list lays out its rows.
                int stageId = LeagueDataManager.getInstance().currentStageId();
                rankingRules = LeagueDataManager.getInstance().findStage(stageId);
            }
        }
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Signal that the refresh has finished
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

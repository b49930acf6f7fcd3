/*
 * Shows the league's match results in a list, and on request from row listeners, a summary popup
 * with a match's goals and video link. onCreateView builds the list, optional pull-to-refresh,
 * screen size and analytics hits, and registers with MainScreenActivity. Results arrive through
 * updateResults, which installs a new ResultsAdapter and ends the refresh indicator. The activity
 * and rezumePopup fields are package-visible because adapters and listeners reach them.
 */
package com.renvato.liga1.matches;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvato.liga1.Liga1Application;
import com.renvato.liga1.MainScreenActivity;
import com.renvato.liga1.TrackerType;
import com.renvato.liga1.model.Match;
import com.renvato.turkey.league.R;
import com.google.android.gms.analytics.HitBuilders;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshAttacher;

/**
 * 
 * The results fragment displays the results of the league's matches.
 *
 */
public class ResultsFragment extends BaseFragment implements PullToRefreshAttacher.OnRefreshListener {
	/**
	 * Both values are read from the display in onCreateView; only screenHeight is used, to place
	 * the popup.
	 */
	private int screenWidth;
	private int screenHeight;

	private View rootView;

	MainScreenActivity activity;
	private PullToRefreshLayout pullToRefreshLayout;
	private PullToRefreshAttacher pullToRefreshAttacher;
	/**
	 * Replaced on every showRezumePopup call; PopupDismissListener closes whichever popup is
	 * current.
	 */
	PopupWindow rezumePopup;
	private ListView resultsList;
	private ListView scorersList;
	private ResultsAdapter resultsAdapter;
	private MatchGoalsAdapter scorersAdapter;
	private ArrayList results;
	
	/**
	 * Set up and show the "rezume meci" popup window.
	 */
	void showRezumePopup(Activity context, float xPos, float yPos, Match match) {
		if (context == null || match == null) {
			return;
		}
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater.inflate(R.layout.rezume_popup_layout, null);  
		rezumePopup = new PopupWindow(context);
		rezumePopup.setContentView(popupView);
		
		rezumePopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		rezumePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Being focusable, together with the non-null background below, lets the popup be
		// dismissed by back or an outside touch.
		rezumePopup.setFocusable(true);

		rezumePopup.setBackgroundDrawable(new BitmapDrawable());
		// Example: an xPos of 100 shifts the popup 80 pixels from horizontal centre, and a
		// 1280-pixel screen puts it 320 from the top.
		rezumePopup.showAtLocation(popupView, Gravity.CENTER_HORIZONTAL, -20 + (int) xPos, screenHeight / 4);
		
		//inflate goals lists
		scorersList = (ListView) popupView.findViewById(R.id.scorersListView);
		// The goal adapter reads the match's scorers when it is built, so each popup shows the
		// match as it stands.
		scorersAdapter = new MatchGoalsAdapter(this, getActivity(), match);
		scorersList.setAdapter(scorersAdapter);
		
		ImageButton closeBut = (ImageButton) popupView.findViewById(R.id.closeButton);
		closeBut.setOnClickListener(new PopupDismissListener(this));
		
		TextView rezumatVideoTextView = (TextView) popupView.findViewById(R.id.rezumatVideo);
		// LinkMovementMethod makes the anchor set below open the video URL; the click listener
		// also sets RefreshLimiter's forced flag.
		rezumatVideoTextView.setMovementMethod(LinkMovementMethod.getInstance());
		rezumatVideoTextView.setOnClickListener(new VideoClickListener(this));
		
		String rezumatVideoText = getResources().getString(R.string.rezumat_video);
		// With no video URL, the view keeps its layout's text.
		if (match.getVideoUrl() != null && match.getVideoUrl().compareTo("") != 0) {			
			rezumatVideoTextView.setText(
					Html.fromHtml("<a href=\"" + match.getVideoUrl() + "\">" + rezumatVideoText + "</a>"));
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.results_fragment, container, false);
		resultsList = (ListView) rootView.findViewById(R.id.resultsList);

		// The host must be a MainScreenActivity, or the cast throws.
		activity = (MainScreenActivity) getActivity();

		// Below API 14 no attacher is stored, which is why updateResults checks it for null.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			pullToRefreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.ptr_layout);
			pullToRefreshAttacher = activity.getRefreshHelper();
			pullToRefreshLayout.setPullToRefreshAttacher(pullToRefreshAttacher, this);
		}

		Display display = activity.getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		
		activity.setResultsFragment(this);
		
		com.google.android.gms.analytics.Tracker tracker = Liga1Application.getInstance().getTracker(TrackerType.APP_TRACKER);
		tracker.setScreenName("matches");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
		
		// The same screen view goes to the global tracker too.
		tracker = Liga1Application.getInstance().getTracker(TrackerType.GLOBAL_TRACKER);
		tracker.setScreenName("matches");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
		
		return rootView;
	}

	@Override
	public void onRefreshStarted(View view) {
		if (activity != null) {
			// With no activity, the gesture is ignored and the indicator is not ended here.
			activity.reloadSeasons();
		}
	}

	/**
	 * A null argument installs an empty adapter; a non-list argument leaves the current adapter in
	 * place. Every case ends the refresh indicator.
	 */
	public void updateResults(Object newResults) {
		if (newResults == null) {
			// This branch uses resultsList directly, so it requires onCreateView to have run.
			resultsAdapter = new ResultsAdapter(this, getActivity(), null);
			resultsList.setAdapter(resultsAdapter);
		} else {
			if (newResults instanceof ArrayList) {
				results = (ArrayList) newResults;
				// A fresh adapter per update rather than notifying the old one, so the list
				// redraws from the new data.
				resultsAdapter = new ResultsAdapter(this, getActivity(), results);
				if (resultsList != null) {
					resultsList.setAdapter(resultsAdapter);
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

/*
 * Screen listing the matches in which one player scored. onCreate reads the player id from the
 * intent, logs a screen view, and either hides the banner (ads-free) or loads it. It then builds a
 * Volley queue and image loader, looks the player up, and rebuilds the player's goal map from the
 * matches found for them. The map's keys are bound to the list. When an action bar is available,
 * the player's name and team logo go into a custom bar view. The ad view and request queue follow
 * the pause, resume and destroy callbacks.
 */
package com.renvato.liga1;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.renvato.liga1.model.Match;
import com.renvato.liga1.model.PlayerStats;
import com.renvato.liga1.e.LeagueDataManager;
import com.renvato.liga1.e.PreferenceStore;
import com.renvato.liga1.imagecache.LruBitmapCache;
import com.renvato.turkey.league.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ScorerDetailsActivity extends Activity {
	
	/**
	 * -1 when the extra is missing, which skips the player lookup. If the intent has no extras at
	 * all, the field keeps its default 0, which is looked up like any other id.
	 */
	private int scorerId;
	/**
	 * Set only when findPlayer returns a player; otherwise it stays null.
	 */
	PlayerStats scorer;
	
	private ScorerGoalsAdapter adapter;
	private AdView adView;
	private ListView goalsList;
	
	// Networking
	private RequestQueue requestQueue;
	private ImageLoader imageLoader;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.scorer_details_activity);
		
	    Bundle extras = getIntent().getExtras();
	    if (extras != null) {
	        scorerId = extras.getInt("extra_scorer_id", -1);
	    }
	    
	    com.google.android.gms.analytics.Tracker tracker = Liga1Application.getInstance().getTracker(TrackerType.APP_TRACKER);
		tracker.setScreenName("scorer details");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	    
	    // ADMOB
	    adView = (AdView) findViewById(R.id.adView);
		// Ads-free hides the banner and sends no ad request.
		if (PreferenceStore.getInstance().isAdsFree()) {
			adView.setVisibility(View.GONE);
		}
		else {
			AdRequest adRequest  = new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			.build();
			
			adView.loadAd(adRequest);
		}
		
	    if (requestQueue == null) {
	    	requestQueue = Volley.newRequestQueue(this);
	    }
	        
	    // Each onCreate builds its own bitmap cache and loader on top of the request queue.
	    LruBitmapCache cache = new LruBitmapCache();
	    imageLoader = new ImageLoader(requestQueue, cache);
	    
	    goalsList = (ListView) findViewById(R.id.scorerGoalsInMatchesList);
	    
	    // The custom bar needs API 14 or later. Older devices take the else branch, which fills
	    // the list but shows no player name or logo.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
	    	final ActionBar abar = getActionBar();
			if (abar != null) {
			    abar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			    LayoutInflater inflater = LayoutInflater.from(this);
			    View customActionBarView =
			      inflater.inflate(R.layout.abar_layout, null);
	
			    if (scorerId != -1) {
					scorer = LeagueDataManager.getInstance().findPlayer(scorerId);
					if (scorer != null) {
						
						ArrayList<Match> matches = LeagueDataManager.getInstance().findMatchesOfPlayer(scorer);
						// The map is emptied before the matches are recorded again, so it holds
						// only what the loop below adds.
						scorer.getGoalCounts().clear();
						
						for (Match match : matches) {
							scorer.recordGoal(match);	
						}
						
					    ((TextView) customActionBarView.findViewById(R.id.title))
					    .setText(scorer.getName());
					    
				        ((NetworkImageView) customActionBarView.findViewById(R.id.abar_icon))
				        .setImageUrl(scorer.getTeam().getMediumLogoUrl(), imageLoader);
				        
			        	if (LeagueDataManager.getInstance().getMatchesByTeam() != null) {
			        		// The list items are a copy of the goal map's keys. The adapter is
			        		// created only when LeagueDataManager has per-team match data.
			        		adapter = new ScorerGoalsAdapter(this, this, new ArrayList<>(scorer.getGoalCounts().keySet()));
			        		if (goalsList != null) {
			        			goalsList.setAdapter(adapter);
			        		}
			            }
					}
			    }
			    
			    // The custom view is installed even when no player was found, showing the layout's
			    // own title and icon.
			    abar.setCustomView(customActionBarView);
			}
	    } else {
	    	// Same lookup and goal tally as above, without the action bar title and logo.
	    	if (scorerId != -1) {
				scorer = LeagueDataManager.getInstance().findPlayer(scorerId);
				if (scorer != null) {
					
					ArrayList<Match> matches = LeagueDataManager.getInstance().findMatchesOfPlayer(scorer);
					scorer.getGoalCounts().clear();
					
					for (Match match : matches) {
						scorer.recordGoal(match);
					}
					
		        	if (LeagueDataManager.getInstance().getMatchesByTeam() != null) {
		        		adapter = new ScorerGoalsAdapter(this, this, new ArrayList<>(scorer.getGoalCounts().keySet()));
		        		if (goalsList != null) {
		        			goalsList.setAdapter(adapter);
		        		}
		            }
				}
		    }
	    }
	}
	
	@Override
	  public void onDestroy() {
	    // Destroy the AdView.
	    adView.destroy();
	    // Stop the request queue's worker threads.
	    requestQueue.stop();
	    super.onDestroy();
	  }

	  @Override
	  public void onPause() {
	    // Pause the AdView.
	    adView.pause();
	    // The ad is paused before the superclass pause and resumed after the superclass resume.
	    super.onPause();
	  }

	  @Override
	  public void onResume() {
	    super.onResume();
	    // Resume the AdView.
	    adView.resume();
	  }
}

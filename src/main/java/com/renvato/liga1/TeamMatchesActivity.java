/*
 * Screen for one team's fixtures, shown as three tabs (all, home and away) managed by TabManager.
 * onCreate fills a standings header from intent extras, or hides the header when the position
 * extra is 0. It shows the signed "truth" value, and loads the banner unless ads are off. On API
 * 14 or later it puts the team's name and logo into a custom action bar and header. Because it
 * extends AdBaseActivity, interstitials and the refresh registration come from the superclass
 * onCreate. It ends by recording a request with RefreshLimiter. The ad view and Volley queue
 * follow the pause, resume and destroy callbacks.
 */
package com.renvato.liga1;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.renvato.liga1.refresh.RefreshLimiter;
import com.renvato.liga1.model.Team;
import com.renvato.liga1.e.LeagueDataManager;
import com.renvato.liga1.e.PreferenceStore;
import com.renvato.liga1.imagecache.LruBitmapCache;
import com.renvato.liga1.matches.TeamMatchesFragment;
import com.renvato.liga1.matches.TeamAwayMatchesFragment;
import com.renvato.liga1.matches.TeamHomeMatchesFragment;
import com.renvato.turkey.league.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class TeamMatchesActivity extends AdBaseActivity
{
	/**
	 * The static titles start empty and are overwritten from string resources in each onCreate
	 * before the tabs are built.
	 */
	private static String allTabTitle = "";
	private static String homeTabTitle = "";
	private static String awayTabTitle = "";
	/**
	 * Each tag names both a tab spec and its fragment, and the same tags are used to look the
	 * fragments up again.
	 */
	private static String allTabTag = "tab_all";
	private static String homeTabTag = "tab_home";
	private static String awayTabTag = "tab_away";
	
	// UI elements
	private TabHost tabHost;
	private TabManager tabHelper;
	private TeamMatchesFragment allFragment;
	private TeamHomeMatchesFragment homeFragment;
	private TeamAwayMatchesFragment awayFragment;
	private AdView adView;
	
	private int teamId;
	
	// Networking
	private RequestQueue requestQueue;
	private ImageLoader imageLoader;
	
	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.team_matches_layout);
		
	    Bundle extras = getIntent().getExtras();
	    if (extras != null) {
	        // -1 when the extra is missing, which skips the team lookup. Without any extras, the
	        // field keeps its default 0.
	        teamId = extras.getInt("extra_team_id", -1);
	        
	        // A position of 0, which is also the value when the extra is absent, hides the header
	        // row. Any other value fills each header field from its own extra, and each of those
	        // extras defaults to 0.
	        int position = extras.getInt("extra_team_position", 0);
	        if (position == 0) {
	        	// hide info view
	        	LinearLayout infoView = (LinearLayout) findViewById(R.id.teamScoreHeaderLayout);
	        	infoView.setVisibility(View.GONE);
	        } else {
	        	((TextView) findViewById(R.id.teamPositon)).setText(String.valueOf(extras.getInt("extra_team_position", 0)));
	        	((TextView) findViewById(R.id.teamNrOfMatches)).setText(String.valueOf(extras.getInt("extra_team_matches", 0)));
	        	((TextView) findViewById(R.id.teamMatchesEqual)).setText(String.valueOf(extras.getInt("extra_team_draws", 0)));
	        	((TextView) findViewById(R.id.teamMatchesWon)).setText(String.valueOf(extras.getInt("extra_team_victories", 0)));
	        	((TextView) findViewById(R.id.teamMatchesLost)).setText(String.valueOf(extras.getInt("extra_team_loses", 0)));
	        	((TextView) findViewById(R.id.teamNrPoints)).setText(String.valueOf(extras.getInt("extra_team_points", 0)));
	        	((TextView) findViewById(R.id.teamGoals)).setText(String.valueOf(extras.getInt("extra_team_scored_goals", 0)) + " - "
	        			+ String.valueOf(extras.getInt("extra_team_rec_goals")));
	        }
	        
	        // A positive value gets an explicit plus sign, and a negative value carries its own
	        // minus. For example, 3 shows "(+3)", -2 shows "(-2)" and 0 shows "(0)".
	        int truth = extras.getInt("extra_team_truth", 0);
	        String truthMarker = (truth > 0) ? "+" : "";
			((TextView) findViewById(R.id.teamTruth)).setText("(" + truthMarker + truth + ")");
	    }
	    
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
	    
	    // The titles must be read before addTab below uses them as indicators.
	    allTabTitle = getResources().getString(R.string.team_screen_tab1_title);
	    homeTabTitle = getResources().getString(R.string.team_screen_tab2_title);
	    awayTabTitle = getResources().getString(R.string.team_screen_tab3_title);
	    
	    tabHost = (TabHost)findViewById(R.id.tabHost);
		// setup() must run before tabs are added to a TabHost that was found by id rather than
		// provided by TabActivity.
		tabHost.setup();
		
		tabHelper = new TabManager(this, tabHost, R.id.realtabcontent);
    	// Each tab maps its tag and title to a fragment class and passes no arguments bundle.
    	tabHelper.addTab(tabHost.newTabSpec(allTabTag).setIndicator(allTabTitle), TeamMatchesFragment.class, null, false);
    	tabHelper.addTab(tabHost.newTabSpec(homeTabTag).setIndicator(homeTabTitle), TeamHomeMatchesFragment.class, null, true);
    	tabHelper.addTab(tabHost.newTabSpec(awayTabTag).setIndicator(awayTabTitle), TeamAwayMatchesFragment.class, null, true);
    	
    	// findFragmentByTag returns null for a tag the manager does not hold yet, so these fields
    	// may be null right after the tabs are added.
    	allFragment = (TeamMatchesFragment) getSupportFragmentManager().findFragmentByTag(allTabTag);
    	homeFragment = (TeamHomeMatchesFragment) getSupportFragmentManager().findFragmentByTag(homeTabTag);
    	awayFragment = (TeamAwayMatchesFragment) getSupportFragmentManager().findFragmentByTag(awayTabTag);
	    
	    if (requestQueue == null) {
	    	requestQueue = Volley.newRequestQueue(this);
	    }
	        
	    // Each onCreate builds its own bitmap cache and loader on top of the request queue.
	    LruBitmapCache cache = new LruBitmapCache();
	    imageLoader = new ImageLoader(requestQueue, cache);
	    
	    // Below API 14, or without an action bar, the header's team name and logo are also left
	    // unfilled, because they are set only inside this block.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
	    	final ActionBar abar = getActionBar();
			if (abar != null) {
			    abar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			    LayoutInflater inflater = LayoutInflater.from(this);
			    View customActionBarView =
			      inflater.inflate(R.layout.abar_layout, null);
	
			    // An unknown id leaves the bar's title and icon as the layout defines them, but
			    // the bar is still installed.
			    if (teamId != -1) {
					Team team = LeagueDataManager.getInstance().findTeam(teamId);
					if (team != null) {
						
					    ((TextView) customActionBarView.findViewById(R.id.title))
					    .setText(team.getName());
					    
						((TextView) findViewById(R.id.teamName)).setText(team.getShortName());
					    ((NetworkImageView) findViewById(R.id.teamLogo)).setImageUrl(team.getMediumLogoUrl(), imageLoader);
					    
				        ((NetworkImageView) customActionBarView.findViewById(R.id.abar_icon))
				        .setImageUrl(team.getMediumLogoUrl(), imageLoader);
					}
			    }
			    
			    abar.setCustomView(customActionBarView);
			}
	    }
	    
	    // Counted on every creation of this screen, including recreations such as after a
	    // rotation.
	    RefreshLimiter.getInstance().recordSecondaryRequest();
	}
	
	@Override
	  public void onDestroy() {
	    // Destroy the AdView.
	    adView.destroy();
	    // Stop the request queue's worker threads.
	    requestQueue.stop();
	    // The ad view and request queue are released before the superclass teardown.
	    super.onDestroy();
	  }

	  @Override
	  public void onPause() {
	    // Pause the AdView.
	    adView.pause();
	    // The ad is paused before the superclass pause, mirroring the resume order below.
	    super.onPause();
	  }

	  @Override
	  public void onResume() {
	    // The superclass resume runs first, then the ad resumes.
	    super.onResume();
	    // Resume the AdView.
	    adView.resume();
	  }
}

/*
 * Drives the league screen: it loads the league list and a chosen season through a Volley queue
 * and applies cached copies from PreferenceStore before each league request. The season is pushed
 * into LeagueDataManager, from which three tabbed fragments take the results, standings and
 * scorers for currentStage. applySeason builds the per-round maps, picks the current round, and
 * starts or stops a 60-second refresh timer depending on whether a match of that round is in
 * progress. Header buttons and activity results change currentStage and then call
 * updateStageViews, which relabels the stage button and refreshes each fragment; ads, the ads-free
 * purchase and the options menu are handled here as well.
 */
package com.renvato.liga1;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TabHost;
import android.widget.TextView;

import com.FeedbackHelper;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.renvato.liga1.e.LeagueDataManager;
import com.renvato.liga1.e.PreferenceStore;
import com.renvato.liga1.d.RatingPrompt;
import com.renvato.liga1.d.RefreshHub;
import com.renvato.liga1.d.Refreshable;
import com.renvato.liga1.imagecache.LruBitmapCache;
import com.renvato.liga1.imagecache.billing.InventoryCallback;
import com.renvato.liga1.imagecache.billing.LicenceChecker;
import com.renvato.liga1.imagecache.billing.PurchaseCallback;
import com.renvato.liga1.refresh.RefreshLimiter;
import com.renvato.liga1.matches.BaseFragment;
import com.renvato.liga1.matches.RankingFragment;
import com.renvato.liga1.matches.ResultsFragment;
import com.renvato.liga1.matches.ScorersFragment;
import com.renvato.liga1.model.League;
import com.renvato.liga1.model.Round;
import com.renvato.liga1.model.Season;
import com.renvato.liga1.api.CachingJsonRequest;
import com.renvato.liga1.api.LeagueRequestFactory;
import com.renvato.turkey.league.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshAttacher;

public class MainScreenActivity extends AdBaseActivity implements Refreshable
{
	/**
	 * Tab labels are filled from resources in onCreate; the tags below name the tab fragments and
	 * are also used to find them again in the fragment manager.
	 */
	private static String tabTitle1 = "";
	private static String tabTitle2 = "";
	private static String tabTitle3 = "";
	private static String resultsTag = "tab_results";
	private static String rankingTag = "tab_ranking";
	private static String scorersTag = "tab_scorers";

	/**
	 * -1 means no round is shown; otherwise a one-based round number that keys the by-round maps
	 * and indexes getRounds() at currentStage - 1.
	 */
	int currentStage = -1;
	int lastStage = -1;
	/**
	 * -1 until loadCachedLeague sets it from the stored league's current stage id; it selects both
	 * the cached season key and the season request.
	 */
	int selectedSeason = -1;
	/**
	 * True while a refresh task is scheduled, so repeated startRefreshTimer calls do not schedule
	 * a second task.
	 */
	private boolean timerStarted = false;
	private Handler handler;
	private TabManager tabManager;
	private RankingFragment rankingFragment;
	private ResultsFragment resultsFragment;
	private ScorersFragment scorersFragment;
	private TabHost tabHost;
	private int sdkVersion;
	private PullToRefreshAttacher refreshHelper;
	private ProgressDialog progressDialog;
	private RequestQueue requestQueue;
	private RequestQueue imageRequestQueue;
	private ImageLoader imageLoader;
	private Button stageButton;
	private ImageButton leftButton;
	private ImageButton rightButton;
	private ImageButton refreshButton;
	Button seasonPickerButton;
	private Timer refreshTimer;
	AlertDialog.Builder alertBuilder;
	private AdView adView;
	LicenceChecker licenceChecker;
	InventoryCallback inventoryCallback = new InventoryLoadListener(this);
	private PurchaseCallback purchaseCallback = new PurchaseListener(this);

	/**
	 * Billing is set up only when the licence key resource is non-empty; otherwise licenceChecker
	 * stays null and purchaseAdsFree does nothing.
	 */
	private void initLicenceChecker()
	{
		if (!TextUtils.isEmpty(getString(R.string.licence_key)))
		{
			licenceChecker = new LicenceChecker(MainScreenActivity.this, getString(R.string.licence_key));
			licenceChecker.startSetup(new BillingSetupListener(this));
		}
	}

	/**
	 * Launches the ads_free purchase through the checker; an IllegalStateException from it is only
	 * printed.
	 */
	private void purchaseAdsFree()
	{
		if (licenceChecker != null)
			try
			{
				licenceChecker.launchPurchaseFlow(this, "ads_free", 10001, purchaseCallback, "");
			} catch (IllegalStateException e)
			{
				e.printStackTrace();
			}
	}

	/**
	 * Persists the ads-free flag, so later launches hide the banner, skip billing setup and drop
	 * the purchase menu item, and hides the banner immediately.
	 */
	final void hideAds()
	{
		PreferenceStore.getInstance().setAdsFree(true);
		adView.setVisibility(View.GONE);
	}

	/**
	 * mode 2 and mode 1 call invalidate(cacheKey, true) or invalidate(cacheKey, false) on the queue's
	 * cache before the request is queued; any other mode queues it with no such call.
	 */
	public void loadLeagues(int mode)
	{
		// Stored league and season data are applied first, so the screen shows cached data while
		// the request runs.
		loadCachedLeague();

		// Created on first use and stopped in onDestroy.
		if (requestQueue == null)
			requestQueue = Volley.newRequestQueue(this);

		CachingJsonRequest request = LeagueRequestFactory.getInstance().getLeagueRequest(9, new LeagueResponseListener(this, mode), new LeagueErrorListener(this));

		// In Volley's cache, invalidate with true expires the entry fully so it must be fetched
		// again, while false only marks it soft-expired.
		if (mode == 2)
			requestQueue.getCache().invalidate(request.getCacheKey(), true);
		else
			if (mode == 1)
				requestQueue.getCache().invalidate(request.getCacheKey(), false);

		requestQueue.add(request);
	}

	/**
	 * Uses the same mode values as loadLeagues; SeasonResponseListener receives seasonId along
	 * with the response.
	 */
	public void loadSeason(int leagueId, final int seasonId, int mode)
	{
		if (requestQueue == null)
			requestQueue = Volley.newRequestQueue(this);

		CachingJsonRequest request = LeagueRequestFactory.getInstance().getSeasonRequest(leagueId, seasonId, new SeasonResponseListener(this,  seasonId), new SeasonErrorListener(this));

		if (mode == 2)
			requestQueue.getCache().invalidate(request.getCacheKey(), true);
		else
			if (mode == 1)
				requestQueue.getCache().invalidate(request.getCacheKey(), false);

		requestQueue.add(request);
	}

	/**
	 * A null season clears the data and records stage 0 as null; a placeholder season clears the
	 * data and is recorded under its id with no round shown; a season without teams is first
	 * replaced by its stored copy and then refetched; a full season is loaded into
	 * LeagueDataManager.
	 */
	public void applySeason(Season season)
	{
		if (season != null)
		{
			if (season.isPlaceholder())
			{
				LeagueDataManager.getInstance().reset();
				LeagueDataManager.getInstance().updateStage(season.getId(), season);
				currentStage = -1;
				updateStageViews();
			}
			else
				if (season.getTeams() == null)
				{
					// The stored copy for selectedSeason is applied if one exists, then the season
					// is requested with mode 2 so its cache entry is fully expired.
					loadCurrentSeason();
					showLoading();
					loadSeason(9, selectedSeason, 2);
				}
				else
				{
					LeagueDataManager.getInstance().setTeams(season.getTeams());
					LeagueDataManager.getInstance().setMatches(season.getMatches());
					// Rounds are sorted in place before storing, so list position currentStage - 1
					// follows the rounds' natural order, which updateStageViews relies on.
					Collections.sort(season.getRounds());
					LeagueDataManager.getInstance().setRounds(season.getRounds(), true);
					LeagueDataManager.getInstance().setPlayers(season.getPlayers());
					// The index and link steps run after every setter above, since they read the
					// stored teams, matches, rounds and players.
					LeagueDataManager.getInstance().buildMatchesByRound();
					LeagueDataManager.getInstance().buildStandingsByRound();
					LeagueDataManager.getInstance().buildTeamMatchIndex();
					LeagueDataManager.getInstance().linkPlayerTeams();
					LeagueDataManager.getInstance().linkMatchTeams();
					LeagueDataManager.getInstance().buildScorersByRound();
					LeagueDataManager.getInstance().updateStage(season.getId(), season);
					// A newly applied season opens on the data manager's current round.
					currentStage = LeagueDataManager.getInstance().currentRoundNumber();

					// The refresh timer runs while a match of the current round is in progress,
					// and stops otherwise.
					if (LeagueDataManager.getInstance().hasMatchInProgress((ArrayList) LeagueDataManager.getInstance().getMatchesByRound().get(Integer.valueOf(currentStage))))
						startRefreshTimer();
					else
						stopRefreshTimer();

					lastStage = currentStage;
					updateStageViews();
				}
		}
		else
		{
			LeagueDataManager.getInstance().reset();
			LeagueDataManager.getInstance().updateStage(0, null);
			currentStage = -1;
			updateStageViews();
		}
	}

	/**
	 * Called as each fragment registers; only the branch matching its type runs, and only when
	 * that field is set and the by-round map exists.
	 */
	public void updateFragment(BaseFragment fragment)
	{
		if ((fragment instanceof ResultsFragment) && (resultsFragment != null) && (LeagueDataManager.getInstance().getMatchesByRound() != null))
			resultsFragment.updateResults(LeagueDataManager.getInstance().getMatchesByRound().get(Integer.valueOf(currentStage)));

		if ((fragment instanceof RankingFragment) && (rankingFragment != null) && (LeagueDataManager.getInstance().getStandingsByRound() != null))
			rankingFragment.showRankings(LeagueDataManager.getInstance().getStandingsByRound().get(Integer.valueOf(currentStage)));

		if ((fragment instanceof ScorersFragment) && (scorersFragment != null) && (LeagueDataManager.getInstance().getScorersByRound() != null))
			scorersFragment.updateScorers(LeagueDataManager.getInstance().getScorersByRound().get(Integer.valueOf(currentStage)));
	}

	/**
	 * The number is used as given; updateStageViews labels out-of-range numbers with the stage
	 * title and the number.
	 */
	public void setStage(int index)
	{
		currentStage = index;
		updateStageViews();
	}

	void showEmptyMessage(String message)
	{
		showMessage(message);
	}

	public void setResultsFragment(ResultsFragment fragment)
	{
		resultsFragment = fragment;
		updateFragment(fragment);
	}

	public void registerFragment(RankingFragment fragment)
	{
		rankingFragment = fragment;
		updateFragment(fragment);
	}

	public void setScorersFragment(ScorersFragment fragment)
	{
		scorersFragment = fragment;
		updateFragment(fragment);
	}

	/**
	 * Cycles through rounds 1 to getRoundCount() with wraparound: with 34 rounds, forward from 34
	 * goes to 1, and backward from 1 or from -1 goes to 34. Each move is recorded with
	 * RefreshLimiter as a primary request.
	 */
	public void moveStage(boolean forward)
	{
		if (forward)
		{
			if (currentStage < LeagueDataManager.getInstance().getRoundCount())
				currentStage += 1;
			else
				if (LeagueDataManager.getInstance().getRoundCount() > 0)
					currentStage = 1;
		}
		else
			if (currentStage > 1)
				currentStage -= 1;
			else
				currentStage = LeagueDataManager.getInstance().getRoundCount();

		RefreshLimiter.getInstance().recordPrimaryRequest();
		updateStageViews();
	}

	/**
	 * The data manager is cleared before the stage entry found for seasonId is applied, and that
	 * entry then takes one of applySeason's paths.
	 */
	public void selectSeason(int seasonId)
	{
		selectedSeason = seasonId;
		seasonPickerButton.setText(LeagueDataManager.getInstance().findStage(selectedSeason).getName());
		LeagueDataManager.getInstance().reset();
		applySeason(LeagueDataManager.getInstance().findStage(selectedSeason));
	}

	void showMessage(String message)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message);
		builder.setNeutralButton("OK", null);
		builder.create().show();
	}

	/**
	 * Does nothing when no League is stored under current_league. On the first call,
	 * selectedSeason is -1 and takes the stored league's current stage id, and the cached season
	 * for that id is then applied.
	 */
	public void loadCachedLeague()
	{
		League league = (League) PreferenceStore.getInstance().getSerializable("current_league");

		if (league != null)
		{
			LeagueDataManager.getInstance().setStages(league.getSeasons());

			if (selectedSeason == -1)
				selectedSeason = LeagueDataManager.getInstance().currentStageId();

			if (seasonPickerButton != null)
				seasonPickerButton.setText(LeagueDataManager.getInstance().findStage(selectedSeason).getName());

			loadCurrentSeason();
		}
	}

	/**
	 * Cached seasons are stored per id: for selectedSeason 5 the key is current_season5. The id is
	 * overwritten with selectedSeason before applying, so updateStage records the season under the
	 * selected id.
	 */
	public void loadCurrentSeason()
	{
		Season season = (Season) PreferenceStore.getInstance().getSerializable("current_season" + String.valueOf(selectedSeason));

		if (season != null)
		{
			season.setId(selectedSeason);
			applySeason(season);
		}
	}

	/**
	 * Labels the stage button, then hands each fragment the entry for currentStage from its
	 * by-round map, or null when the map is absent. For currentStage 3 with rounds loaded, the
	 * round at index 2 decides the label: its own getNumber() value if it is ignored, otherwise
	 * the stage title followed by 3.
	 */
	public void updateStageViews()
	{
		if (currentStage <= 0)
			stageButton.setText(getResources().getText(R.string.no_information_available));
		else
			if ((LeagueDataManager.getInstance().getRounds() != null) && (currentStage - 1 >= 0) && (currentStage - 1 < LeagueDataManager.getInstance().getRounds().size()))
			{
				Round round = (Round) LeagueDataManager.getInstance().getRounds().get(currentStage - 1);

				if (round.isIgnored())
					stageButton.setText(round.getNumber());
				else
					stageButton.setText(getResources().getText(R.string.main_screen_stage_title) + " " + currentStage);
			}
			else
			{
				stageButton.setText(getResources().getText(R.string.main_screen_stage_title) + " " + currentStage);
			}

		// Fragments not yet held in fields are looked up by their tab tags.
		if (rankingFragment == null)
			rankingFragment = ((RankingFragment) getSupportFragmentManager().findFragmentByTag(rankingTag));

		if (resultsFragment == null)
			resultsFragment = ((ResultsFragment) getSupportFragmentManager().findFragmentByTag(resultsTag));

		if (scorersFragment == null)
			scorersFragment = ((ScorersFragment) getSupportFragmentManager().findFragmentByTag(scorersTag));

		if (LeagueDataManager.getInstance().getMatchesByRound() != null)
			resultsFragment.updateResults(LeagueDataManager.getInstance().getMatchesByRound().get(Integer.valueOf(currentStage)));
		else
			resultsFragment.updateResults(null);

		if (LeagueDataManager.getInstance().getStandingsByRound() != null)
			rankingFragment.showRankings(LeagueDataManager.getInstance().getStandingsByRound().get(Integer.valueOf(currentStage)));
		else
			rankingFragment.showRankings(null);

		if (LeagueDataManager.getInstance().getScorersByRound() != null)
			scorersFragment.updateScorers(LeagueDataManager.getInstance().getScorersByRound().get(Integer.valueOf(currentStage)));
		else
			scorersFragment.updateScorers(null);
	}

	/**
	 * Shows the loading indicator and refetches the league list with its cache entry fully
	 * expired.
	 */
	public void reloadSeasons()
	{
		showLoading();
		loadLeagues(2);
	}

	/**
	 * From ICE_CREAM_SANDWICH on, the pull-to-refresh bar shows progress, since refreshHelper is
	 * created only on those versions; older versions use the dialog.
	 */
	public void showLoading()
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			refreshHelper.setRefreshing(true);
		else
			progressDialog.show();
	}

	/**
	 * Uses the same version check as showLoading, so it closes whichever indicator was opened.
	 */
	public void hideLoading()
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			refreshHelper.setRefreshComplete();
		else
			progressDialog.dismiss();
	}

	/**
	 * Picker values are positions in getStages(): with three seasons the range is 0 to 2, and each
	 * value displays that season's name.
	 */
	public void showSeasonPicker()
	{
		final Dialog dialog = new Dialog(this);
		dialog.setTitle(getResources().getString(R.string.season_picker_dialog_title));
		dialog.setContentView(R.layout.season_picker_layout);
		final Button pickerSetButton = (Button) dialog.findViewById(R.id.buttonSet);
		final Button pickerCancelButton = (Button) dialog.findViewById(R.id.buttonCancel);
		NumberPicker numberPicker = (NumberPicker) dialog.findViewById(R.id.seasonPicker);

		if (LeagueDataManager.getInstance().getStages() != null)
		{
			String[] displayValues = new String[LeagueDataManager.getInstance().getStages().size()];

			for (int i = 0; i < LeagueDataManager.getInstance().getStages().size(); i++)
				displayValues[i] = ((Season) LeagueDataManager.getInstance().getStages().get(i)).getName();

			numberPicker.setMaxValue(LeagueDataManager.getInstance().getStages().size() - 1);
			numberPicker.setMinValue(0);
			numberPicker.setDisplayedValues(displayValues);
		}

		// Wrapping is off so scrolling stops at the first and last season; the Set and Cancel
		// buttons are wired only if the layout provides them.
		numberPicker.setWrapSelectorWheel(false);
		numberPicker.setOnValueChangedListener(new PickerValueListener(this));

		if (pickerSetButton != null)
			pickerSetButton.setOnClickListener(new PickerConfirmListener(this, numberPicker, dialog));

		if (pickerCancelButton != null)
			pickerCancelButton.setOnClickListener(new DismissClickListener(this, dialog));

		dialog.show();
	}

	public ImageLoader getVolleyImageLoader()
	{
		return imageLoader;
	}

	/**
	 * Only a RESULT_OK reply with request code 400 and data moves the stage. The current_stage
	 * extra is the name StageClickListener writes, and a missing extra keeps currentStage.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		super.onActivityResult(requestCode, resultCode, intent);

		if ((resultCode == RESULT_OK) && (requestCode == 400) && (intent != null))
			setStage(intent.getIntExtra("current_stage", currentStage));
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_screen_layout);

		// The help overlay is shown once, because the flag is cleared right after it starts.
		if (PreferenceStore.getInstance().shouldShowHelp())
		{
			startActivity(new Intent(this, HelpOverlayActivity.class));
			PreferenceStore.getInstance().setShowHelp(false);
		}

		handler = new Handler();
		sdkVersion = Build.VERSION.SDK_INT;
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getResources().getString(R.string.please_wait_generic_text));
		adView = (AdView) findViewById(R.id.adView);

		// Ads-free users get no banner and no billing setup; everyone else gets billing
		// initialised and an ad request that marks emulators as test devices.
		if (PreferenceStore.getInstance().isAdsFree())
		{
			adView.setVisibility(View.GONE);
		}
		else
		{
			initLicenceChecker();
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
			adView.loadAd(adRequest);
		}

		LinearLayout headerBar = (LinearLayout) findViewById(R.id.headerBar);
		leftButton = (ImageButton) headerBar.findViewById(R.id.buttonLeft);
		rightButton = (ImageButton) headerBar.findViewById(R.id.buttonRight);
		stageButton = (Button) headerBar.findViewById(R.id.stage_button);
		stageButton.setOnClickListener(new StageSelectClickListener(this));
		leftButton.setOnClickListener(new PreviousStageClickListener(this));
		rightButton.setOnClickListener(new NextStageClickListener(this));
		tabTitle1 = getResources().getString(R.string.main_screen_tab1_title);
		tabTitle2 = getResources().getString(R.string.main_screen_tab2_title);
		tabTitle3 = getResources().getString(R.string.main_screen_tab3_title);
		tabHost = (TabHost) findViewById(R.id.tabHost);
		tabHost.setup();
		tabManager = new TabManager(this, tabHost, R.id.realtabcontent);
		// Results is added attached and shown first, while ranking and scorers are created and
		// then detached until selected. TabManager executes its transactions at once, so the tag
		// lookups below find all three fragments.
		tabManager.addTab(tabHost.newTabSpec(resultsTag).setIndicator(tabTitle1), ResultsFragment.class, null, false);
		tabManager.addTab(tabHost.newTabSpec(rankingTag).setIndicator(tabTitle2), RankingFragment.class, null, true);
		tabManager.addTab(tabHost.newTabSpec(scorersTag).setIndicator(tabTitle3), ScorersFragment.class, null, true);
		rankingFragment = (RankingFragment) getSupportFragmentManager().findFragmentByTag(rankingTag);
		resultsFragment = (ResultsFragment) getSupportFragmentManager().findFragmentByTag(resultsTag);
		scorersFragment = (ScorersFragment) getSupportFragmentManager().findFragmentByTag(scorersTag);

		// Images get their own queue, fronted by an LRU bitmap cache through ImageLoader.
		if (imageRequestQueue == null)
			imageRequestQueue = Volley.newRequestQueue(this);

		LruBitmapCache imageCache = new LruBitmapCache();
		imageLoader = new ImageLoader(imageRequestQueue, imageCache);

		// Pull-to-refresh exists only from ICE_CREAM_SANDWICH on, and it starts in the refreshing
		// state because a load follows at the end of onCreate.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		{
			refreshHelper = PullToRefreshAttacher.get(this);
			refreshHelper.setRefreshing(true);
		}

		refreshButton = (ImageButton) headerBar.findViewById(R.id.refreshButton);
		refreshButton.setOnClickListener(new RefreshClickListener(this));
		seasonPickerButton = (Button) findViewById(R.id.seasonPickerButton);
		seasonPickerButton.setOnClickListener(new SeasonPickerClickListener(this));

		// The season picker depends on NumberPicker, available from HONEYCOMB; older devices get
		// the refresh button instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			seasonPickerButton.setVisibility(View.VISIBLE);
			refreshButton.setVisibility(View.GONE);
		}
		else
		{
			seasonPickerButton.setVisibility(View.GONE);
			refreshButton.setVisibility(View.VISIBLE);
		}

		// The text size is applied to each of the three tab title views by index.
		TextView tabText = (TextView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
		tabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tabs_text_size));
		tabText = (TextView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title);
		tabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tabs_text_size));
		tabText = (TextView) tabHost.getTabWidget().getChildAt(2).findViewById(android.R.id.title);
		tabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tabs_text_size));
		// Registered here and removed in onDestroy.
		RefreshHub.addListener(this);
		RatingPrompt.getInstance().recordVisit();
		// The initial load shows cached data first, then refetches the league list with its cache
		// entry fully expired.
		loadLeagues(2);
	}

	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.welcome_activity_actions, menu);

		// The purchase item disappears once the ads-free flag is set.
		if (PreferenceStore.getInstance().isAdsFree())
			menu.removeItem(R.id.action_purchase_ads_free);

		return super.onCreateOptionsMenu(menu);
	}

	public void onDestroy()
	{
		adView.destroy();
		stopRefreshTimer();
		// Both queues' worker threads end with the screen.
		requestQueue.stop();
		imageRequestQueue.stop();
		RefreshHub.removeListener(this);
		super.onDestroy();
	}

	/**
	 * Returns false for items not handled here.
	 */
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean handled = true;

		if (item.getItemId() == R.id.action_activate_notifications)
			startActivity(new Intent(this, ActivateNotificationsDialogActivity.class));
		else
			if (item.getItemId() == R.id.action_send_feedback)
				FeedbackHelper.sendFeedback(this);
			else
				if (item.getItemId() == R.id.action_rate_app)
					FeedbackHelper.rateApp(this);
				else
					if (item.getItemId() == R.id.action_purchase_ads_free)
						purchaseAdsFree();
					else
						if (item.getItemId() == R.id.action_other_apps)
							startActivity(new Intent(this, OtherAppsActivity.class));
						else
							handled = false;

		return handled;
	}

	public void onPause()
	{
		adView.pause();

		super.onPause();
	}

	public void onResume()
	{
		super.onResume();

		adView.resume();
	}

	public PullToRefreshAttacher getRefreshHelper()
	{
		return refreshHelper;
	}

	@Override
	public void onDataRefreshed()
	{
		// Each refresh notice posts RateDialogRunnable to run 2 seconds later through the handler
		// created in onCreate.
		handler.postDelayed(new RateDialogRunnable(this), 2000L);
	}

	/**
	 * Schedules RefreshTask immediately and then every 60 seconds, but only when none is running.
	 * stopRefreshTimer cancels the Timer but keeps it, so a later start on it throws
	 * IllegalStateException and lands in the catch, which schedules RetryTimerTask on a new Timer.
	 */
	public void startRefreshTimer()
	{
		if (refreshTimer == null)
			refreshTimer = new Timer();

		if (!timerStarted)
			try
			{
				refreshTimer.schedule(new RefreshTask(this), 0L, 60000L);
			}
			catch (IllegalStateException e)
			{
				// A cancelled timer cannot be reused, so start a fresh one
				refreshTimer = new Timer();
				refreshTimer.schedule(new RetryTimerTask(this), 0L, 60000L);
			}

		timerStarted = true;
	}

	/**
	 * Also hides the loading indicator, because applySeason calls this whenever no match of the
	 * current round is in progress.
	 */
	public void stopRefreshTimer()
	{
		hideLoading();

		if (refreshTimer != null)
			refreshTimer.cancel();

		timerStarted = false;
	}
}

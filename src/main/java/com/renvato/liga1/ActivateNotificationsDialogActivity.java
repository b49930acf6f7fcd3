/*
 * Lets the user pick which teams send notifications, keeping a stored preference list and the
 * Parse installation's channel subscriptions in step. onCreate loads the teams, builds one channel
 * name per team, reads the current subscriptions and chooses the starting selection. It then marks
 * each team's subscribed flag, saves the selection and hands the teams to a grid with select-all
 * and select-none checkboxes. syncSelection, run on back, compares the stored selection with the
 * subscriptions and subscribes or unsubscribes each team that differs.
 */
package com.renvato.liga1;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.GridView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.renvato.liga1.e.LeagueDataManager;
import com.renvato.liga1.e.PreferenceStore;
import com.renvato.liga1.imagecache.LruBitmapCache;
import com.renvato.liga1.model.Team;
import com.renvato.turkey.league.R;
import com.google.android.gms.analytics.HitBuilders;
import com.parse.ParseInstallation;

import java.util.ArrayList;
import java.util.List;

public class ActivateNotificationsDialogActivity extends AdBaseActivity
{

	/**
	 * Rebuilds subscribedTeams from the installation's channel list by parsing the text after the
	 * first underscore as a team id and matching it against teams, so "t_12" yields the team with
	 * id 12. Non-numeric ids and ids of no loaded team are skipped. If the channel list or teams
	 * is null, the loop throws, the outer catch prints it, and subscribedTeams keeps whatever was
	 * added before.
	 */
	public void loadSubscribedTeams()
	{
		try
		{
			List subscribedParseChannels = ParseInstallation.getCurrentInstallation().getList("channels");
			subscribedTeams = new ArrayList<>();
			for(Object channel : subscribedParseChannels)
			{
				String subscriptionName = (String)channel;
				// With no underscore, indexOf gives -1, so the whole name is parsed.
				String teamId = subscriptionName.substring(subscriptionName.indexOf("_") + 1);
				try
				{
					int id = Integer.parseInt(teamId);
					Team subscribedTeam = null;
					for(Team team : teams)
					{
						if(team.getId() == id)
						{
							subscribedTeam = team;
							break;
						}
					}
					if(subscribedTeam != null)
						subscribedTeams.add(subscribedTeam);
				}
				catch(NumberFormatException numberFormatException) { }
			}

		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Adds every team's channel name to the installation, skipping names already present, and
	 * saves in the background with a callback on this activity. An analytics event records the
	 * attempt; if anything throws before the save is queued, a failure event is sent and the
	 * exception goes no further.
	 */
	public void saveChannels()
	{
		try
		{
			Liga1Application.getInstance().getTracker(TrackerType.APP_TRACKER).send(new HitBuilders.EventBuilder().setCategory("notifications").setAction("selectAll").build());
			ParseInstallation currentInstallation = ParseInstallation.getCurrentInstallation();
			currentInstallation.addAllUnique("channels", channelNames);
			currentInstallation.saveInBackground(new InstallationSaveCallback(this));
		}
		catch(Exception e)
		{
			Liga1Application.getInstance().getTracker(TrackerType.APP_TRACKER).send(new HitBuilders.EventBuilder().setCategory("notifications").setAction("selectAllFail").build());
		}
	}

	public void syncSelection()
	{
		// The installation's channels are read again, as this screen may have changed them.
		loadSubscribedTeams();
		selectedTeams = PreferenceStore.getInstance().loadNotifiableTeams();
		// With no remote subscriptions and every team selected, subscribing to all channels at
		// once replaces per-team updates; that needs the teams loaded.
		if((subscribedTeams == null || subscribedTeams.size() == 0) && selectedTeams != null && teams != null && selectedTeams.size() == teams.size())
			saveChannels();
		else
		if(selectedTeams != null && subscribedTeams != null && subscribedTeams.size() > 0)
		{
			// Teams are matched by id, so a selection of {1, 2} against subscriptions of {2, 3}
			// subscribes team 1, unsubscribes team 3 and leaves team 2 alone.
			for(Team selectedTeam : selectedTeams)
			{
				boolean selectedTeamFoundInSubscribers = false;
				for(Object subscribed : subscribedTeams)
				{
					Team dbTeam = (Team)subscribed;
					if(selectedTeam.getId() == dbTeam.getId())
						selectedTeamFoundInSubscribers = true;
				}
				if(!selectedTeamFoundInSubscribers)
					selectedTeam.updateSubscription(true);
			}
			for(Object subscribed : subscribedTeams)
			{
				Team dbTeam = (Team)subscribed;
				boolean dbTeamFoundInSelected = false;
				for(Team selectedTeam : selectedTeams)
				{
					if(selectedTeam.getId() == dbTeam.getId())
						dbTeamFoundInSelected = true;
				}
				if(!dbTeamFoundInSelected)
					dbTeam.updateSubscription(false);
			}
		} else
		if(selectedTeams == null || selectedTeams.size() == 0)
		{
			if(subscribedTeams != null && subscribedTeams.size() > 0)
			{
				for(Object subscribed : subscribedTeams)
					((Team)subscribed).updateSubscription(false);
			}
		} else
		if(selectedTeams != null && (subscribedTeams == null || subscribedTeams.size() == 0))
		{
			// Reached with a selection but no subscriptions when the first branch did not apply;
			// each selected team subscribes on its own.
			for(Team selectedTeam : selectedTeams)
				selectedTeam.updateSubscription(true);
		}
	}

	public void onBackPressed()
	{
		syncSelection();
		super.onBackPressed();
	}

	public void onDestroy()
	{
		// The queue's worker threads end with the screen.
		requestQueue.stop();
		super.onDestroy();
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_teams_to_notify_layout);
		com.google.android.gms.analytics.Tracker tracker = Liga1Application.getInstance().getTracker(TrackerType.APP_TRACKER);
		tracker.setScreenName("notifications");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
		if(requestQueue == null)
			requestQueue = Volley.newRequestQueue(this);
		LruBitmapCache cache = new LruBitmapCache();
		imageLoader = new ImageLoader(requestQueue, cache);
		GridView grid = (GridView)findViewById(R.id.selectTeamGrid);
		teams = LeagueDataManager.getInstance().getTeams();
		// channelNames, the team flags and the grid adapter are set only inside this block, when
		// teams were loaded.
		if(teams != null)
		{
			channelNames = new ArrayList();
			// For team id 7 the channel name is "t_7", matching what loadSubscribedTeams parses.
			for(Team team : teams)
				channelNames.add("t_" + String.valueOf(team.getId()));
			loadSubscribedTeams();
			// Flags are cleared first, so only teams in the final selection end up marked.
			for(Team team : teams)
				team.setSubscribed(false);
			selectedTeams = PreferenceStore.getInstance().loadNotifiableTeams();
			// Remote subscriptions win over the stored preference and are copied into a fresh
			// list.
			if(subscribedTeams != null && subscribedTeams.size() != 0)
			{
				selectedTeams = new ArrayList();
				selectedTeams.addAll(subscribedTeams);
			} else
			if(selectedTeams == null)
			{
				// With no stored selection at all, every team is selected, marked and subscribed
				// in one save.
				selectedTeams = new ArrayList();
				for(Team team : teams)
				{
					team.setSubscribed(true);
					selectedTeams.add(team);
				}
				saveChannels();
			} else
			{
				selectedTeams = new ArrayList();
			}
			if(selectedTeams != null)
			{
				for(Team selectedTeam : selectedTeams)
				{
					for(Team team : teams)
					{
						// Matching is by id, because selected entries need not be the same objects
						// as those in teams.
						if(team.getId() == selectedTeam.getId())
							team.setSubscribed(true);
					}
				}
			}
			// The settled selection is written back, so that syncSelection later compares against
			// it.
			PreferenceStore.getInstance().saveNotifiableTeams(selectedTeams);
			TeamGridAdapter adapter = new TeamGridAdapter(this, this, teams);
			selectAllCheckBox = (CheckBox)findViewById(R.id.checkSelectAll);
			if(selectAllCheckBox != null)
				selectAllCheckBox.setOnClickListener(new SelectAllClickListener(this, adapter));
			selectNoneCheckBox = (CheckBox)findViewById(R.id.checkSelectNone);
			if(selectNoneCheckBox != null)
				selectNoneCheckBox.setOnClickListener(new DeselectAllClickListener(this, adapter));
			grid.setAdapter(adapter);
		}
	}

	private RequestQueue requestQueue;
	ArrayList<Team> teams;
	CheckBox selectAllCheckBox;
	CheckBox selectNoneCheckBox;
	ImageLoader imageLoader;
	ArrayList<Team> selectedTeams;
	/**
	 * Team objects taken from teams whose channels the installation holds, rebuilt by
	 * loadSubscribedTeams.
	 */
	private ArrayList subscribedTeams;
	private ArrayList channelNames;
}

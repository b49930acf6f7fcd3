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
import java.util.Iterator;
import java.util.List;

public class ActivateNotificationsDialogActivity extends AdBaseActivity
{

	public void loadSubscribedTeams()
	{
		try
		{
			// Channel names have the form "t_<id>"; the part after the first underscore is parsed
			// as a team id.
			List subscribedParseChannels = ParseInstallation.getCurrentInstallation().getList("channels");
			subscribedTeams = new ArrayList<>();
			for(Iterator channelIterator = subscribedParseChannels.iterator(); channelIterator.hasNext();)
			{
				String subscriptionName = (String)channelIterator.next();
				String teamId = subscriptionName.substring(subscriptionName.indexOf("_") + 1);
				try
				{
					// A channel with a non-numeric suffix throws NumberFormatException and is
					// skipped.
					int id = Integer.parseInt(teamId);
					Team subscribedTeam = null;
					// Only teams present in teams are kept, so teams must be loaded before this
					// runs.
					Iterator teamIterator = teams.iterator();
					do
					{
						if(teamIterator.hasNext())
						{
							Team team = (Team)teamIterator.next();
							if(team.getId() != id)
								continue;
							subscribedTeam = team;
							break;
						}
						break;
					} while(true);
					if(subscribedTeam != null)
						subscribedTeams.add(subscribedTeam);
				}
				catch(NumberFormatException numberFormatException) { }
			}

		}
		catch(Exception e)
		{
			// Any other failure, such as no channel list, leaves subscribedTeams possibly partly
			// filled or null.
			e.printStackTrace();
		}
	}

	public void saveChannels()
	{
		try
		{
			Liga1Application.getInstance().getTracker(TrackerType.APP_TRACKER).send((new HitBuilders.EventBuilder()).setCategory("notifications").setAction("selectAll").build());
			ParseInstallation currentInstallation = ParseInstallation.getCurrentInstallation();
			// addAllUnique keeps existing channels and adds each team channel once.
			currentInstallation.addAllUnique("channels", channelNames);
			currentInstallation.saveInBackground(new InstallationSaveCallback(this));
		}
		catch(Exception e)
		{
			// Only the failure is tracked; no retry is made.
			Liga1Application.getInstance().getTracker(TrackerType.APP_TRACKER).send((new HitBuilders.EventBuilder()).setCategory("notifications").setAction("selectAllFail").build());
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
			// Teams selected but not subscribed are subscribed; the next loop unsubscribes teams
			// subscribed but not selected. Matching is by id, not identity.
			Iterator selectedIterator = selectedTeams.iterator();
			do
			{
				if(!selectedIterator.hasNext())
					break;
				Team selectedTeam = (Team)selectedIterator.next();
				boolean selectedTeamFoundInSubscribers = false;
				Iterator subscribedIterator = subscribedTeams.iterator();
				do
				{
					if(!subscribedIterator.hasNext())
						break;
					Team dbTeam = (Team)subscribedIterator.next();
					if(selectedTeam.getId() == dbTeam.getId())
						selectedTeamFoundInSubscribers = true;
				} while(true);
				if(!selectedTeamFoundInSubscribers)
					selectedTeam.updateSubscription(true);
			} while(true);
			Iterator dbIterator = subscribedTeams.iterator();
			do
			{
				if(!dbIterator.hasNext())
					break;
				Team dbTeam = (Team)dbIterator.next();
				boolean dbTeamFoundInSelected = false;
				Iterator innerSelectedIterator = selectedTeams.iterator();
				do
				{
					if(!innerSelectedIterator.hasNext())
						break;
					Team selectedTeam = (Team)innerSelectedIterator.next();
					if(selectedTeam.getId() == dbTeam.getId())
						dbTeamFoundInSelected = true;
				} while(true);
				if(!dbTeamFoundInSelected)
					dbTeam.updateSubscription(false);
			} while(true);
		} else
		if(selectedTeams == null || selectedTeams.size() == 0)
		{
			// An empty selection unsubscribes every remote subscription.
			if(subscribedTeams != null && subscribedTeams.size() > 0)
			{
				Team dbTeam;
				for(Iterator dbTeamIterator = subscribedTeams.iterator(); dbTeamIterator.hasNext(); dbTeam.updateSubscription(false))
					dbTeam = (Team)dbTeamIterator.next();

			}
		} else
		if(selectedTeams != null && (subscribedTeams == null || subscribedTeams.size() == 0))
		{
			Team selectedTeam;
			for(Iterator selectedTeamIterator = selectedTeams.iterator(); selectedTeamIterator.hasNext(); selectedTeam.updateSubscription(true))
				selectedTeam = (Team)selectedTeamIterator.next();

		}
	}

	public void onBackPressed()
	{
		// Sync runs before the activity closes so the last choice is pushed.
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
		// A queue is built only once per activity instance.
		if(requestQueue == null)
			requestQueue = Volley.newRequestQueue(this);
		LruBitmapCache cache = new LruBitmapCache();
		imageLoader = new ImageLoader(requestQueue, cache);
		GridView grid = (GridView)findViewById(R.id.selectTeamGrid);
		teams = LeagueDataManager.getInstance().getTeams();
		if(teams != null)
		{
			channelNames = new ArrayList();
			Team team;
			// For team id 7 the channel name is "t_7", matching what loadSubscribedTeams parses.
			for(Iterator teamIterator = teams.iterator(); teamIterator.hasNext(); channelNames.add("t_" + String.valueOf(team.getId())))
				team = (Team)teamIterator.next();

			// Reads remote subscriptions; needs teams set above.
			loadSubscribedTeams();
			Team team1;
			// Clears all flags so only the teams chosen below end up marked.
			for(Iterator resetIterator = teams.iterator(); resetIterator.hasNext(); team1.setSubscribed(false))
				team1 = (Team)resetIterator.next();

			selectedTeams = PreferenceStore.getInstance().loadNotifiableTeams();
			// Remote subscriptions take precedence over stored selection.
			if(subscribedTeams != null && subscribedTeams.size() != 0)
			{
				selectedTeams = new ArrayList();
				selectedTeams.addAll(subscribedTeams);
			} else
			if(selectedTeams == null)
			{
				// No stored selection means first use: every team is selected and subscribed.
				selectedTeams = new ArrayList();
				Team team2;
				for(Iterator allTeamsIterator = teams.iterator(); allTeamsIterator.hasNext(); selectedTeams.add(team2))
				{
					team2 = (Team)allTeamsIterator.next();
					team2.setSubscribed(true);
				}

				saveChannels();
			} else
			{
				// A stored selection with no remote subscriptions is replaced by an empty list.
				selectedTeams = new ArrayList();
			}
			if(selectedTeams != null)
			{
				Team team3;
				for(Iterator selectedIterator = selectedTeams.iterator(); selectedIterator.hasNext();)
				{
					team3 = (Team)selectedIterator.next();
					Iterator teamsIterator = teams.iterator();
					while(teamsIterator.hasNext()) 
					{
						Team team4 = (Team)teamsIterator.next();
						if(team4.getId() == team3.getId())
							team4.setSubscribed(true);
					}
				}

			}
			// The resolved selection is stored so syncSelection later compares against it.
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
	private ArrayList subscribedTeams;
	private ArrayList channelNames;
}

/*
 * Handles the league response for the main screen. The body, a JSON string, becomes a League whose
 * seasons are set as the data manager's stages, and the League is stored under "current_league".
 * The season to show is then chosen and requested with this listener's id.
 */
package com.renvato.liga1;

import com.renvato.liga1.e.LeagueDataManager;
import com.renvato.liga1.e.PreferenceStore;
import com.renvato.liga1.imagecache.StorageUtils;
import com.renvato.liga1.model.League;

import org.json.JSONException;
import org.json.JSONObject;

/** 接收服务器返回结果，然后解析并做处理，处理过程在主界面中 */
class LeagueResponseListener
implements com.android.volley.Listener
{

	LeagueResponseListener(MainScreenActivity activity, int leagueId)
	{
		this.activity = activity;
		requestId = leagueId;
	}

	public void onResponse(Object data)
	{
		// Null data does nothing, so the loading indicator is left as it is.
		if(data != null)
		{
			StorageUtils.writeFile("MainScreenActivity", "[Backend] Get league request successful : " + (String)data);
			System.out.println((String)data);
			try
			{
				JSONObject jsonObject = new JSONObject((String)data);
				League league = new League(jsonObject);
				if(league != null)
				{
					LeagueDataManager.getInstance().setStages(league.getSeasons());
					PreferenceStore.getInstance().putSerializable("current_league", league);
				}
			}
			catch(JSONException e)
			{
				// A parse failure still carries on, using whatever stages the data manager already
				// holds.
				e.printStackTrace();
			}
			// A value of -1 means no season has been chosen, so the data manager's current stage
			// is used.
			if(activity.selectedSeason == -1)
				activity.selectedSeason = LeagueDataManager.getInstance().currentStageId();
			if(activity.seasonPickerButton != null)
				activity.seasonPickerButton.setText(LeagueDataManager.getInstance().findStage(activity.selectedSeason).getName());
			activity.loadSeason(9, activity.selectedSeason, requestId);
		}
	}

	final MainScreenActivity activity;
	final int requestId;
}

/*
 * Handles a season response for the main screen. The body, a JSON string, becomes a Season with
 * the requested id and is stored under "current_season" plus that id, so id 5 gives
 * "current_season5". The Season is passed to the activity before loading is hidden.
 */
package com.renvato.liga1;

import com.renvato.liga1.e.PreferenceStore;
import com.renvato.liga1.imagecache.StorageUtils;
import com.renvato.liga1.model.Season;

import org.json.JSONException;
import org.json.JSONObject;

/** 接收服务器返回结果，然后解析并做处理，处理过程在主界面中 */
class SeasonResponseListener
implements com.android.volley.Listener
{

	SeasonResponseListener(MainScreenActivity activity, int seasonId)
	{
		this.activity = activity;
		this.seasonId = seasonId;
	}

	public void onResponse(Object data)
	{
		// Null data only hides the loading indicator.
		if(data == null)
			activity.hideLoading();
		else
		{
			StorageUtils.writeFile("MainScreenActivity", "[Backend] Get season request successful : " + (String)data);
			System.out.println((String)data);
			try
			{
				JSONObject jsonObject = new JSONObject((String)data);
				Season season = null;
				if(jsonObject != null)
				{
					season = new Season(jsonObject);
					season.setId(seasonId);
					if(season != null)
						PreferenceStore.getInstance().putSerializable("current_season" + String.valueOf(seasonId), season);
				}
				activity.applySeason(season);
			}
			catch(JSONException e)
			{
				// Malformed JSON still gives the activity a season: an empty one with the same id,
				// which is not stored.
				Season emptySeason = new Season();
				emptySeason.setId(seasonId);
				activity.applySeason(emptySeason);
				e.printStackTrace();
			}
			activity.hideLoading();
		}
	}

	final MainScreenActivity activity;
	final int seasonId;
}

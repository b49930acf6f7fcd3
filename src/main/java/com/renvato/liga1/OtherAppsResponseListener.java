/*
 * Turns the other-apps response, a JSONArray, into Sponsor entries on the activity and shows them
 * in its list.
 */
package com.renvato.liga1;

import java.util.ArrayList;

import android.view.View;

import com.android.volley.Listener;
import com.renvato.liga1.model.Sponsor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OtherAppsResponseListener
implements Listener
{

	OtherAppsResponseListener(OtherAppsActivity activity)
	{
		this.activity = activity;
	}

	public void onResponse(Object data)
	{
		JSONArray jsonApps = (JSONArray)data;
		populateApps(jsonApps);
	}

	public void populateApps(JSONArray jsonApps)
	{
		// A null array leaves the activity's list and views unchanged.
		if(jsonApps != null)
		{
			// A new list replaces the old one, and the adapter sees it because it reads
			// activity.apps on each call.
			activity.apps = new ArrayList(jsonApps.length());
			for(int i = 0; i < jsonApps.length(); i++)
			{
				try
				{
					JSONObject appObject = jsonApps.getJSONObject(i);
					Sponsor sponsor = new Sponsor(appObject);
					activity.apps.add(sponsor);
					// The adapter refreshes for each parsed item.
					activity.progressBar.setVisibility(View.INVISIBLE);
					activity.listView.setVisibility(View.VISIBLE);
					activity.adapter.notifyDataSetChanged();
				}
				catch(JSONException e)
				{
					// A malformed item is skipped and the rest are kept; if every item fails, the
					// progress bar stays visible.
					e.printStackTrace();
				}
			}

		}
	}

	final OtherAppsActivity activity;
}

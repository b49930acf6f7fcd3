package com.renvato.liga1;

import android.view.View;

class MainScreenClickListener
implements android.view.View.OnClickListener
{

	/**
	 * Clicks on the main screen open the season picker of the given activity.
	 */
	MainScreenClickListener(MainScreenActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		activity.showSeasonPicker();
	}

	final MainScreenActivity activity;
}

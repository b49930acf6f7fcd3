package com.renvato.liga1;

import android.view.View;

/**
 * Holds the activity in a final field set once by the constructor.
 */
class SeasonPickerClickListener
implements android.view.View.OnClickListener
{

	/**
	 * Clicks on the season button open the season picker of the given activity.
	 */
	SeasonPickerClickListener(MainScreenActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		activity.showSeasonPicker();
	}

	final MainScreenActivity activity;
}

/*
 * Handles a failed season request for the main screen by hiding its loading indicator and writing
 * a backend error line through StorageUtils.
 */
package com.renvato.liga1;

import com.android.volley.VolleyError;
import com.renvato.liga1.imagecache.StorageUtils;

class SeasonErrorListener
implements com.android.volley.ErrorListener
{

	SeasonErrorListener(MainScreenActivity activity)
	{
		this.activity = activity;
	}

	public void onErrorResponse(VolleyError error)
	{
		activity.hideLoading();
		StorageUtils.writeFile("MainScreenActivity", "[Backend] VolleyError");
	}

	final MainScreenActivity activity;
}

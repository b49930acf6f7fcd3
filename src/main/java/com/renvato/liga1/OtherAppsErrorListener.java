/*
 * Receives errors from the other-apps request and does nothing with them, so the activity's
 * progress bar and list stay unchanged.
 */
package com.renvato.liga1;

import com.android.volley.ErrorListener;
import com.android.volley.VolleyError;

class OtherAppsErrorListener
implements ErrorListener
{

	OtherAppsErrorListener(OtherAppsActivity activity)
	{
		this.activity = activity;
	}

	public void onErrorResponse(VolleyError error)
	{
	}

	final OtherAppsActivity activity;
}

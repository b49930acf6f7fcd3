/*
 * Shows the help overlay layout and hands taps on its root linear layout to a CloseClickListener
 * built on this activity.
 */
package com.renvato.liga1;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.renvato.turkey.league.R;

/** 帮助说明的界面 */
public class HelpOverlayActivity extends Activity
{

	public HelpOverlayActivity()
	{
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_overlay_layout);
		LinearLayout overlayLayout = (LinearLayout)findViewById(R.id.helpOverlayLinearLayout);
		overlayLayout.setOnClickListener(new CloseClickListener(this));
	}

}

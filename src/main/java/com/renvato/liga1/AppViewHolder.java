/*
 * Holds the icon, title and description views of one other-apps row.
 */
package com.renvato.liga1;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class AppViewHolder {
	NetworkImageView icon;
	TextView title;
	TextView description;
}

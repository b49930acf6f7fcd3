/*
 * Caches a scorer row's child views so recycled rows skip repeated lookups.
 */
package com.renvato.liga1.matches;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ScorerViewHolder {

	TextView teamName;
	TextView playerName;
	TextView goalsCount;
	TextView penaltyGoalsCount;
	NetworkImageView teamLogo;
}

/*
 * Caches one match row's child views, including the result and date boxes that getView shows or
 * hides, so recycled rows skip repeated lookups.
 */
package com.renvato.liga1.matches;

import android.annotation.SuppressLint;
import android.widget.LinearLayout;
import android.widget.TextView;

@SuppressLint("NewApi")
class TeamMatchViewHolder {

	TextView position;
	TextView homeTeamName;
	TextView awayTeamName;
	TextView dateText;
	LinearLayout resultLayout;
	LinearLayout dateLayout;
	TextView homeScore;
	TextView awayScore;
}

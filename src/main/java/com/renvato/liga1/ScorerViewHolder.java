/*
 * Holds a scorer goal row's views: goal count, round, both team names, both scores and the result
 * layout.
 */
package com.renvato.liga1;

import android.widget.LinearLayout;
import android.widget.TextView;

class ScorerViewHolder
{
	TextView goalCount;
	TextView gameWeek;
	TextView homeTeamName;
	TextView awayTeamName;
	LinearLayout matchResultLayout;
	TextView homeTeamScore;
	TextView awayTeamScore;
}

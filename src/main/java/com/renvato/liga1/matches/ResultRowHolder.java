/*
 * Caches the views of one results row so ResultsAdapter looks them up once per inflated row and
 * reuses them when the row is recycled. The fields cover two team areas, three alternative centre
 * layouts (result, date, live minute), and the texts, logos and animation inside them.
 */
package com.renvato.liga1.matches;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

/**
 * This class groups together various UI elements for a row of results.
 *
 */
class ResultRowHolder {
	LinearLayout homeTeamLayout;
	LinearLayout awayTeamLayout;

	TextView homeTeamName;
	TextView awayTeamName;

	LinearLayout matchResultLayout;
	LinearLayout matchDateLayout;
	/**
	 * ResultsAdapter shows exactly one of these three layouts per bind, chosen by match status.
	 */
	LinearLayout matchLiveMinuteLayout;

	TextView matchDateTextView;
	TextView matchPastDateTextView;
	TextView matchLiveDateTextView;
	TextView matchTvPostTextView;
	TextView homeTeamScore;
	TextView awayTeamScore;
	TextView homeTeamLiveScore;
	TextView awayTeamLiveScore;
	NetworkImageView homeTeamLogo;
	NetworkImageView awayTeamLogo;

	TextView matchLiveMinuteTextView;
	ImageView matchLiveAnimation;
	TextView matchPostponedTextView;
}

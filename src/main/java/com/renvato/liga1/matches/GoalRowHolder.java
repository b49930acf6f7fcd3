package com.renvato.liga1.matches;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * This class groups together various UI elements for a row of goals.
 *
 */
class GoalRowHolder {
	/**
	 * Only one side's three views are filled per row, depending on the row's view type.
	 */
	TextView homeScorerName;
	TextView awayScorerName;
	TextView homeGoalMinute;
	TextView awayGoalMinute;
	ImageView homeGoalImage;
	ImageView awayGoalImage;
}

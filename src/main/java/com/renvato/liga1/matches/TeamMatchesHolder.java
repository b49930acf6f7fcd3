/*
 * Caches the child views of one team_matches_list_item row for TeamHomeMatchesAdapter.
 */
package com.renvato.liga1.matches;

import android.widget.LinearLayout;
import android.widget.TextView;

class TeamMatchesHolder {
    TextView positionText;
    TextView homeTeamText;
    TextView awayTeamText;
    LinearLayout resultLayout;
    LinearLayout dateLayout;
    TextView dateText;
    TextView homeScoreText;
    TextView awayScoreText;
}

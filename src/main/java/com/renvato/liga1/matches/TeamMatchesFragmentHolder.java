/*
 * Caches the child views of one team_matches_list_item row for TeamMatchesFragmentAdapter.
 */
package com.renvato.liga1.matches;

import android.widget.LinearLayout;
import android.widget.TextView;

class TeamMatchesFragmentHolder {
    TextView positionText;
    TextView homeTeamText;
    TextView awayTeamText;
    LinearLayout resultLayout;
    LinearLayout dateLayout;
    TextView dateText;
    TextView homeScoreText;
    TextView awayScoreText;
}

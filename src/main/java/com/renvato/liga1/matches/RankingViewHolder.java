/*
 * Caches the child views of one ranking_list_item row; RankingAdapter stores it as the row's tag
 * so reused rows skip the lookups.
 */
package com.renvato.liga1.matches;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class RankingViewHolder {
    TextView positionText;
    LinearLayout positionLayout;
    NetworkImageView teamLogo;
    TextView teamNameText;
    TextView matchesText;
    TextView winsText;
    TextView drawsText;
    TextView lossesText;
    TextView goalsText;
    TextView pointsText;
    TextView truthText;
}

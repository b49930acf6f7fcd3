/*
 * Binds a team's list of Match objects to team_matches_list_item rows, judging each result from
 * the owning fragment's teamId. Each row gets a running number and both team names, styled as a
 * win, a loss or plain. It also gets a won, lost or draw background for the score box. Matches
 * with status 0 show their display date; all others show the score. Child views are cached in a
 * TeamMatchesHolder tag, and rows alternate two background colours.
 */
package com.renvato.liga1.matches;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvato.liga1.model.Match;
import com.renvato.turkey.league.R;

import java.util.List;

class TeamHomeMatchesAdapter extends BaseAdapter {

    /**
     * Raw list whose items are cast to Match; may be null, which gives zero rows.
     */
    private List mMatches;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Supplies teamId and resources for every row.
     */
    final TeamHomeMatchesFragment fragment;

    public TeamHomeMatchesAdapter(TeamHomeMatchesFragment fragment, Context cxt, List items) {
        this.fragment = fragment;
        mMatches = items;
        context = cxt;
        // cxt is dereferenced here, so a context is required.
        inflater = (LayoutInflater) cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount () {
        // A null list reports no rows.
        return mMatches == null ? 0 : mMatches.size();
    }

    @Override
    public Object getItem (int position) {
        return mMatches != null && position < mMatches.size() ? mMatches.get(position) : null;
    }

    @Override
    public long getItemId (int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView (int position, View convertView, ViewGroup parent) {
        // New rows get a new holder; reused rows take theirs from the tag, which assumes every
        // convertView came from this adapter.
        TeamMatchesHolder holder;
        if (convertView == null) {
            holder = new TeamMatchesHolder();
            // Inflated without a parent, so the item root's layout_ attributes are not resolved
            // against the list.
            convertView = inflater.inflate(R.layout.team_matches_list_item, null);
            holder.positionText = (TextView)convertView.findViewById(R.id.teamMatchPositon);
            holder.homeTeamText = (TextView)convertView.findViewById(R.id.homeTeamName);
            holder.awayTeamText = (TextView)convertView.findViewById(R.id.awayTeamName);
            holder.resultLayout = (LinearLayout)convertView.findViewById(R.id.matchResultLayout);
            holder.dateLayout = (LinearLayout)convertView.findViewById(R.id.matchDateLayout);
            holder.dateText = (TextView)convertView.findViewById(R.id.matchDateTextView);
            holder.homeScoreText = (TextView)convertView.findViewById(R.id.homeTeamScore);
            holder.awayScoreText = (TextView)convertView.findViewById(R.id.awayTeamScore);

            convertView.setTag(holder);
        }
        else {
            holder = (TeamMatchesHolder) convertView.getTag();
        }

        if (mMatches != null && position < mMatches.size()){
            // A running row number from the position, not a league rank: position 0 shows 1.
            holder.positionText.setText(String.valueOf(position + 1));
            Match match = (Match)mMatches.get(position);
            if(match != null){
                // Both scores are read once and reused for the name styling, the score box
                // background and the score texts.
                int matchHomeGoals = match.getHomeGoals();
                int matchAwayGoals = match.getAwayGoals();

                if(match.getAwayTeam() != null) {
                    holder.homeTeamText.setText(match.getAwayTeam().getName());
                    // Each branch sets both typeface and colour, so a recycled row never keeps
                    // bold or colour from an earlier match. When teamId is the home side, more
                    // home goals count as a win and fewer as a loss; otherwise the text is plain
                    // dark grey.
                    if (fragment.teamId == match.getHomeTeamId()) {
                        if (matchHomeGoals > matchAwayGoals) {
                            // Match won
                            holder.homeTeamText.setTypeface(null, Typeface.BOLD);
                            holder.homeTeamText.setTextColor(fragment.getResources().getColor(R.color.team_matches_winning_team_color));
                        }
                        else if (matchHomeGoals < matchAwayGoals) {
                            // Match lost
                            holder.homeTeamText.setTypeface(null, Typeface.BOLD);
                            holder.homeTeamText.setTextColor(fragment.getResources().getColor(R.color.team_matches_losing_team_color));
                        }
                        else {
                            // Match draw
                            holder.homeTeamText.setTypeface(null, Typeface.NORMAL);
                            holder.homeTeamText.setTextColor(fragment.getResources().getColor(R.color.custom_dark_grey));
                        }
                    }
                    else {
                        holder.homeTeamText.setTypeface(null, Typeface.NORMAL);
                        holder.homeTeamText.setTextColor(fragment.getResources().getColor(R.color.custom_dark_grey));
                    }
                }
                if(match.getHomeTeam() != null) {
                    holder.awayTeamText.setText(match.getHomeTeam().getName());
                    // Mirror of the home-side test: when teamId is the away side, more away goals
                    // count as a win.
                    if (fragment.teamId == match.getAwayTeamId()) {
                        if (matchHomeGoals < matchAwayGoals) {
                            // Match won
                            holder.awayTeamText.setTypeface(null, Typeface.BOLD);
                            holder.awayTeamText.setTextColor(fragment.getResources().getColor(R.color.team_matches_winning_team_color));
                        }
                        else if (matchHomeGoals > matchAwayGoals) {
                            // Match lost
                            holder.awayTeamText.setTypeface(null, Typeface.BOLD);
                            holder.awayTeamText.setTextColor(fragment.getResources().getColor(R.color.team_matches_losing_team_color));
                        }
                        else {
                            // Match draw
                            holder.awayTeamText.setTypeface(null, Typeface.NORMAL);
                            holder.awayTeamText.setTextColor(fragment.getResources().getColor(R.color.custom_dark_grey));
                        }
                    }
                    else {
                        holder.awayTeamText.setTypeface(null, Typeface.NORMAL);
                        holder.awayTeamText.setTextColor(fragment.getResources().getColor(R.color.custom_dark_grey));
                    }
                }

                // setBackground exists only from Jelly Bean on, so older versions fall back to
                // setBackgroundDrawable.
                int sdk = android.os.Build.VERSION.SDK_INT;
                // The outcome is judged for teamId alone. Example: teamId 7 plays away and the
                // score is 1-2, so the second clause holds and the won background is used. At 2-1
                // it would be lost. At 1-1, or when teamId matches neither side, the plain score
                // background is used.
                if ((fragment.teamId == match.getHomeTeamId() && matchHomeGoals > matchAwayGoals) ||
                    (fragment.teamId == match.getAwayTeamId() && matchHomeGoals < matchAwayGoals)) {
                    // Match won
                    if(sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        holder.resultLayout.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.rounded_edges_won_score));
                    } else {
                        holder.resultLayout.setBackground(fragment.getResources().getDrawable(R.drawable.rounded_edges_won_score));
                    }
                }
                else if ((fragment.teamId == match.getHomeTeamId() && matchHomeGoals < matchAwayGoals) ||
                         (fragment.teamId == match.getAwayTeamId() && matchHomeGoals > matchAwayGoals)) {
                    // Match lost
                    if(sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        holder.resultLayout.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.rounded_edges_lost_score));
                    } else {
                        holder.resultLayout.setBackground(fragment.getResources().getDrawable(R.drawable.rounded_edges_lost_score));
                    }
                }
                else {
                    // Match draw
                    if(sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        holder.resultLayout.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.rounded_edges_score));
                    } else {
                        holder.resultLayout.setBackground(fragment.getResources().getDrawable(R.drawable.rounded_edges_score));
                    }
                }

                // Status 0: no result yet, show the match date instead
                if(match.getMatchStatus() == 0){
                    holder.resultLayout.setVisibility(View.GONE);
                    holder.dateLayout.setVisibility(View.VISIBLE);
                    holder.dateText.setText(match.getDisplayDate());
                }
                else{
                    // Any non-zero status shows the score box with the background chosen above and
                    // hides the date.
                    holder.resultLayout.setVisibility(View.VISIBLE);
                    holder.dateLayout.setVisibility(View.GONE);
                    // findViewById returns null when the inflated layout lacks an id, so the score
                    // texts are checked before use.
                    if(holder.homeScoreText != null) {
                        holder.homeScoreText.setText(String.valueOf(matchHomeGoals));
                    }
                    if(holder.awayScoreText != null) {
                        holder.awayScoreText.setText(String.valueOf(matchAwayGoals));
                    }
                }
            }

            // Odd positions get dashboard_bg_color and even ones white, so position 0 is white and
            // 1 is tinted; this runs even when the Match is null.
            if (position % 2 == 1) {
                convertView.setBackgroundColor(fragment.getResources().getColor(R.color.dashboard_bg_color));
            }
            else{
                convertView.setBackgroundColor(fragment.getResources().getColor(R.color.white));
            }
        }
        else{
            convertView = null;
        }

        return convertView;
    }
}

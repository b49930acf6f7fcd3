/*
 * Turns the selected team's Match list into team_matches_list_item rows, judging every win, loss
 * or draw against TeamMatchesFragment.teamId. getView recycles rows through a
 * TeamMatchesFragmentHolder tag. It then sets the running number, both team names with outcome
 * styling and the score box background. Depending on match status, the row shows either the score
 * or the display date. Rows alternate between two background colours by position.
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

/**
 * Same row logic as TeamHomeMatchesAdapter, but bound to TeamMatchesFragment for the selected team id.
 */
class TeamMatchesFragmentAdapter extends BaseAdapter {

    /**
     * The list TeamMatchesFragment looked up for teamId; may be null, giving zero rows.
     */
    private List matches;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Read for teamId and resources on each row.
     */
    final TeamMatchesFragment fragment;

    public TeamMatchesFragmentAdapter(TeamMatchesFragment fragment, Context cxt, List items) {
        this.fragment = fragment;
        matches = items;
        context = cxt;
        // cxt must be non-null, as it is dereferenced here.
        inflater = (LayoutInflater) cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount () {
        // A null list reports no rows.
        return matches == null ? 0 : matches.size();
    }

    @Override
    public Object getItem (int position) {
        return matches != null && position < matches.size() ? matches.get(position) : null;
    }

    @Override
    public long getItemId (int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView (int position, View convertView, ViewGroup parent) {
        TeamMatchesFragmentHolder holder;
        // New rows are inflated and their child views looked up once. Reused rows take the holder
        // from the tag, so every convertView must come from this adapter.
        if (convertView == null) {
            holder = new TeamMatchesFragmentHolder();
            // No parent is given, so the root's layout_ attributes are not resolved against the
            // ListView.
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
            holder = (TeamMatchesFragmentHolder) convertView.getTag();
        }

        if (matches != null && position < matches.size()){
            // A row number, not a standing: position 0 shows 1.
            holder.positionText.setText(String.valueOf(position + 1));
            Match match = (Match)matches.get(position);
            if(match != null){
                // Read once and shared by the name styling, the background choice and the score
                // texts.
                int matchHomeGoals = match.getHomeGoals();
                int matchAwayGoals = match.getAwayGoals();

                if(match.getAwayTeam() != null) {
                    holder.homeTeamText.setText(match.getAwayTeam().getName());
                    // Both typeface and colour are set on every path, so recycled rows lose
                    // styling from earlier matches. For a home teamId, home goals above away goals
                    // is a win, below is a loss, and equal is a plain draw.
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
                    // Away-side counterpart: for an away teamId, away goals above home goals is a
                    // win.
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

                // setBackground exists only from Jelly Bean on, so older versions use
                // setBackgroundDrawable.
                int sdk = android.os.Build.VERSION.SDK_INT;
                // Worked example with teamId 4 at home: 3-0 picks the won background, 0-3 the lost
                // one and 2-2 the plain one. A match where teamId is neither side always falls to
                // the plain background.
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
                    // The score box is hidden here but keeps whichever background was set above.
                    holder.resultLayout.setVisibility(View.GONE);
                    holder.dateLayout.setVisibility(View.VISIBLE);
                    holder.dateText.setText(match.getDisplayDate());
                }
                else{
                    // A non-zero status shows the score box with the background chosen above and
                    // hides the date.
                    holder.resultLayout.setVisibility(View.VISIBLE);
                    holder.dateLayout.setVisibility(View.GONE);
                    // findViewById gives null for ids missing from the layout, hence these guards.
                    if(holder.homeScoreText != null) {
                        holder.homeScoreText.setText(String.valueOf(matchHomeGoals));
                    }
                    if(holder.awayScoreText != null) {
                        holder.awayScoreText.setText(String.valueOf(matchAwayGoals));
                    }
                }
            }

            // Alternating colours: even positions are white and odd ones dashboard_bg_color,
            // applied even when the Match itself is null.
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

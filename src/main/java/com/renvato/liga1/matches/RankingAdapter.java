/*
 * Feeds a ListView with one league-table row per Standing in the list it is given. getView
 * inflates or reuses a row and keeps its child views in a RankingViewHolder tag. It then fills in
 * rank, logo, name, record, goals, points and the signed truth figure. The position badge is
 * coloured by zone from the owning RankingFragment's rankingRules, and the logo loads through the
 * Volley ImageLoader of the fragment's activity, so both fragment fields must be set before rows
 * are drawn. Rows alternate between two selector drawables by position.
 */
package com.renvato.liga1.matches;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.renvato.liga1.model.Standing;
import com.renvato.turkey.league.R;

import java.util.List;

class RankingAdapter extends BaseAdapter {

    /**
     * Raw list whose items are cast to Standing when rows are bound; RankingFragment passes in the
     * same list object it keeps in its teams field.
     */
    private List teams;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Source of rankingRules, activity and resources for every row.
     */
    final RankingFragment fragment;

    public RankingAdapter(RankingFragment fragment, Context cxt, List items) {
        this.fragment = fragment;
        teams = items;
        context = cxt;
        // With no context the inflater stays null here and is fetched in getView instead.
        if(context != null) {
            inflater = (LayoutInflater) cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }

    @Override
    public int getCount () {
        return teams == null ? -1 : teams.size();
    }

    @Override
    public Object getItem (int position) {
        return teams != null && position < teams.size() ? teams.get(position) : null;
    }

    @Override
    public long getItemId (int position) {
        // Every row reports id 0, so RankingItemClickListener works from the position.
        return 0;
    }

    @Override
    public View getView (int position, View convertView, ViewGroup parent) {
        RankingViewHolder holder;
        if(inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // A new row is inflated against the parent without being attached. Its child views are
        // looked up once and stored in the tag, so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ranking_list_item, parent, false);
            holder = new RankingViewHolder();

            holder.positionText = (TextView)convertView.findViewById(R.id.rankingPositon);
            holder.positionLayout = (LinearLayout)convertView.findViewById(R.id.rankingPositonLayout);
            holder.teamLogo = (NetworkImageView)convertView.findViewById(R.id.rankingTeamLogo);
            holder.teamNameText = (TextView)convertView.findViewById(R.id.rankingTeamName);
            holder.matchesText = (TextView)convertView.findViewById(R.id.rankingTeamNrOfMatches);
            holder.winsText = (TextView)convertView.findViewById(R.id.rankingMatchesWon);
            holder.drawsText = (TextView)convertView.findViewById(R.id.rankingTeamMatchesEqual);
            holder.lossesText = (TextView)convertView.findViewById(R.id.rankingTeamMatchesLost);
            holder.goalsText = (TextView)convertView.findViewById(R.id.rankingTeamGoals);
            holder.pointsText = (TextView)convertView.findViewById(R.id.rankingTeamNrPoints);
            holder.truthText = (TextView)convertView.findViewById(R.id.rankingTeamTruth);

            convertView.setTag(holder);
        }
        else {
            holder = (RankingViewHolder) convertView.getTag();
        }

        if(teams != null  && position < teams.size()) {
            Standing standing = (Standing)teams.get(position);

            if(standing != null) {
                // The rank comes from the position, so the list must already be in table order;
                // position 0 shows 1.
                holder.positionText.setText(String.valueOf(position + 1));

                // Zones are checked top down on the 1-based rank. Example with ChampionsLeague 2,
                // Preliminaries 1, EuropaLeague 2, Downgrade 3 and 18 teams: ranks 1-2 get the
                // champions badge, 3 the qualification badge, 4-5 Europa, 16-18 the last-teams
                // badge, and 6-15 the default.
                if((position + 1) <= fragment.rankingRules.getChampionsLeague()){
                    holder.positionLayout.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.bg_rank_pos_champ_league));
                }
                else if((position + 1) > fragment.rankingRules.getChampionsLeague() && (position + 1) <= fragment.rankingRules.getChampionsLeague() + fragment.rankingRules.getPreliminaries()){
                    holder.positionLayout.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.bg_rank_pos_champ_league_qualifications));
                }
                else if((position + 1) > fragment.rankingRules.getChampionsLeague() + fragment.rankingRules.getPreliminaries() &&
                        (position + 1) <= fragment.rankingRules.getEuropaLeague() + fragment.rankingRules.getChampionsLeague() + fragment.rankingRules.getPreliminaries()){
                    holder.positionLayout.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.bg_rank_pos_europa_league));
                }
                else if(position >= teams.size() - fragment.rankingRules.getDowngrade()){
                    holder.positionLayout.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.bg_rank_pos_last_teams));
                }
                else{
                    holder.positionLayout.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.bg_rank_pos_default));
                }

                // The logo is only requested when the fragment has its activity, since the
                // ImageLoader comes from it.
                if(fragment.activity != null) {
                    ImageLoader volleyImageLoader = fragment.activity.getVolleyImageLoader();
                    holder.teamLogo.setImageUrl(standing.getTeam().getLogoUrl(), volleyImageLoader);
                }
                holder.teamNameText.setText(standing.getTeam().getName());
                holder.matchesText.setText(String.valueOf(standing.getPlayed()));
                holder.winsText.setText(String.valueOf(standing.getWins()));
                holder.drawsText.setText(String.valueOf(standing.getDraws()));
                holder.lossesText.setText(String.valueOf(standing.getLosses()));
                // Shown as goals for, a dash, then goals against, for example 12 - 7.
                holder.goalsText.setText(standing.getGoalsFor() + " - " + standing.getGoalsAgainst());
                holder.pointsText.setText(String.valueOf(standing.getPoints()));
                // Only positive values get an explicit plus; negatives carry their own minus and
                // zero gets no sign. So 5 gives (+5), -3 gives (-3) and 0 gives (0).
                String sign = standing.getTruth() > 0 ? "+" : "";
                holder.truthText.setText("(" + sign + standing.getTruth() + ")");
            }
            // Striping runs even when the Standing is null. View.setBackground exists only from
            // Jelly Bean on, so older versions use setBackgroundDrawable. Odd positions take
            // custom_list_item_selector and even ones the pare selector.
            int sdk = android.os.Build.VERSION.SDK_INT;
            if(sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                if (position % 2 == 1) {
                    convertView.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.custom_list_item_selector));
                }
                else{
                    convertView.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.custom_list_item_pare_selector));
                }
            } else {
                if (position % 2 == 1) {
                    convertView.setBackground(fragment.getResources().getDrawable(R.drawable.custom_list_item_selector));
                }
                else{
                    convertView.setBackground(fragment.getResources().getDrawable(R.drawable.custom_list_item_pare_selector));
                }
            }
        }
        else{
            convertView = null;
        }

        return convertView;
    }
}

/*
 * Lists the matches in which a scorer scored, one row per match, for the scorer details screen.
 * Each row shows the goal count from the scorer's per-match map, the round number and both team
 * names with their goals. The scorer's team is set in bold with the winning colour, and rows
 * alternate background colours. Row views are recycled through a ScorerViewHolder kept as each
 * row's tag.
 */
package com.renvato.liga1;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvato.liga1.model.Match;
import com.renvato.turkey.league.R;

import java.util.List;

class ScorerGoalsAdapter extends BaseAdapter
{

	public ScorerGoalsAdapter(ScorerDetailsActivity activity, Context context, List goals)
	{
		this.activity = activity;
		this.goals = goals;
		this.context = context;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount()
	{
		return goals != null ? goals.size() : -1;
	}

	public Object getItem(int position)
	{
		if(goals != null && position < goals.size())
			return goals.get(position);
		else
			return null;
	}

	public long getItemId(int position)
	{
		// Every row reports id 0, so item ids don't tell rows apart.
		return 0L;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		ScorerViewHolder scorerViewHolder = null;
		// A new row is inflated and its holder filled only when no recycled view is given;
		// otherwise the holder comes back from the tag.
		if(convertView == null)
		{
			scorerViewHolder = new ScorerViewHolder();
			convertView = inflater.inflate(R.layout.scorer_goals_list_item, null);
			scorerViewHolder.goalCount = (TextView)convertView.findViewById(R.id.scorerNumberOfGoals);
			scorerViewHolder.gameWeek = (TextView)convertView.findViewById(R.id.gameWeekNumber);
			scorerViewHolder.homeTeamName = (TextView)convertView.findViewById(R.id.homeTeamName);
			scorerViewHolder.awayTeamName = (TextView)convertView.findViewById(R.id.awayTeamName);
			scorerViewHolder.matchResultLayout = (LinearLayout)convertView.findViewById(R.id.matchResultLayout);
			scorerViewHolder.homeTeamScore = (TextView)convertView.findViewById(R.id.homeTeamScore);
			scorerViewHolder.awayTeamScore = (TextView)convertView.findViewById(R.id.awayTeamScore);
			convertView.setTag(scorerViewHolder);
		} else
		{
			scorerViewHolder = (ScorerViewHolder)convertView.getTag();
		}
		if(goals != null && position < goals.size())
		{
			Match match = (Match)goals.get(position);
			if(match != null)
			{
				// The count is written only when the scorer and its map hold this match; with 2
				// goals the text is "2 " followed by the goals label. Otherwise a recycled row
				// keeps its earlier count text.
				if(activity.scorer != null && activity.scorer.getGoalCounts() != null && activity.scorer.getGoalCounts().containsKey(match))
					scorerViewHolder.goalCount.setText(activity.scorer.getGoalCounts().get(match) + " " + activity.getResources().getString(R.string.scorer_detail_goals_label));
				if(match.getRound() != null)
					scorerViewHolder.gameWeek.setText(String.valueOf(match.getRound().getNumber()));
				if(match.getAwayTeam() != null)
				{
					scorerViewHolder.homeTeamName.setText(match.getAwayTeam().getName());
					scorerViewHolder.homeTeamScore.setText(String.valueOf(match.getHomeGoals()));
					// The scorer's team is bold and coloured; the other side is reset for reused rows.
					if(activity.scorer.getTeam().getId() == match.getHomeTeamId())
					{
						scorerViewHolder.homeTeamName.setTypeface(null, Typeface.BOLD);
						scorerViewHolder.homeTeamName.setTextColor(activity.getResources().getColor(R.color.team_matches_winning_team_color));
					} else
					{
						scorerViewHolder.homeTeamName.setTypeface(null, Typeface.NORMAL);
						scorerViewHolder.homeTeamName.setTextColor(activity.getResources().getColor(R.color.custom_dark_grey));
					}
				}
				if(match.getHomeTeam() != null)
				{
					scorerViewHolder.awayTeamName.setText(match.getHomeTeam().getName());
					scorerViewHolder.awayTeamScore.setText(String.valueOf(match.getAwayGoals()));
					if(activity.scorer.getTeam().getId() == match.getAwayTeamId())
					{
						scorerViewHolder.awayTeamName.setTypeface(null, Typeface.BOLD);
						scorerViewHolder.awayTeamName.setTextColor(activity.getResources().getColor(R.color.team_matches_winning_team_color));
					} else
					{
						scorerViewHolder.awayTeamName.setTypeface(null, Typeface.NORMAL);
						scorerViewHolder.awayTeamName.setTextColor(activity.getResources().getColor(R.color.custom_dark_grey));
					}
				}
				// setBackground exists only from Jelly Bean on; older devices use
				// setBackgroundDrawable with the same drawable.
				if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
					scorerViewHolder.matchResultLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rounded_edges_won_score));
				else
					scorerViewHolder.matchResultLayout.setBackground(activity.getResources().getDrawable(R.drawable.rounded_edges_won_score));
			}
			// Odd positions get the dashboard colour and even ones white, so positions 0, 1 and 2
			// are white, dashboard and white.
			if(position % 2 == 1)
				convertView.setBackgroundColor(activity.getResources().getColor(R.color.dashboard_bg_color));
			else
				convertView.setBackgroundColor(activity.getResources().getColor(R.color.white));
		} else
		{
			// A position beyond the list returns a null view.
			convertView = null;
		}
		return convertView;
	}

	/**
	 * Match entries, which also serve as keys into the scorer's goal-count map.
	 */
	private List goals;
	/**
	 * Fetched once from the context in the constructor and reused for every row.
	 */
	private LayoutInflater inflater;
	private Context context;
	final ScorerDetailsActivity activity;
}

/*
 * Supplies one row per goal event of a match to the summary popup's list, using two row layouts
 * chosen by the scoring team. A goal whose team id equals the away team's id gets type 0, which
 * uses the layout and holder fields named home; any other goal gets type 1. Rows are recycled
 * through GoalRowHolder tags. The goal list is read from the match once, at construction.
 */
package com.renvato.liga1.matches;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvato.liga1.model.GoalEvent;
import com.renvato.liga1.model.Match;
import com.renvato.turkey.league.R;

import java.util.List;

/**
 * Match goals adapter is used to display the goals list in the rezume popup.
 *
 */
class MatchGoalsAdapter extends BaseAdapter {
	final ResultsFragment fragment;
	/**
	 * Raw list of GoalEvent taken from match.getScorers; null when the match or its scorers are
	 * null.
	 */
	private List goals;
	private Context context;
	private LayoutInflater inflater;
	private Match match;

	public MatchGoalsAdapter(ResultsFragment fragment, Context context, Match match) {
		this.fragment = fragment;
		this.match = match;
		// With a null match, goals stays null and getCount returns 0, so the type and view methods
		// never touch the null match.
		if (match != null) {
			this.goals = match.getScorers();
		}
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A match without scorers reports no rows.
		return goals == null ? 0 : goals.size();
	}

	@Override
	public Object getItem(int position) {
		return goals == null || position >= goals.size() ? null : goals.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so rows cannot be told apart by id.
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		// Must cover the distinct types returned, 0 and 1, so ListView keeps a separate recycle
		// pool for each layout.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		if (goals == null || position >= goals.size()) {
			// -1 is the framework's ignore value, which keeps the view out of recycling.
			return -1;
		} else {
			// Example: with an away id of 7, a goal with team id 7 gives type 0, and a goal with
			// team id 3 gives type 1.
			return ((GoalEvent) goals.get(position)).getTeamId() == match.getAwayTeam().getId() ? 0 : 1;	
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = null;
		if (goals != null && position < goals.size()) {
			GoalEvent goal = (GoalEvent) goals.get(position);
			if (goal == null) {
				return null;
			}
			
			// ListView hands back a convertView only from the same type's pool, so the recycled
			// view already has the layout this type expects.
			int viewType = getItemViewType(position);
			
			GoalRowHolder holder = null;
			if (convertView == null) {
				holder = new GoalRowHolder();
				
				rowView = null;
				if (viewType == 0) {
					rowView = inflater.inflate(R.layout.rezume_home_scorer_list_item, null);
					holder.homeScorerName = (TextView) rowView.findViewById(R.id.rezumeScorerHomeName);
					holder.homeGoalMinute = (TextView) rowView.findViewById(R.id.rezumeGoalHomeMinute);
					holder.homeGoalImage = (ImageView) rowView.findViewById(R.id.rezumeGoalHomeImage);
				} else if (viewType == 1) {
					rowView = inflater.inflate(R.layout.rezume_away_scorer_list_item, null);
					holder.awayScorerName = (TextView) rowView.findViewById(R.id.rezumeScorerAwayName);
					holder.awayGoalMinute = (TextView) rowView.findViewById(R.id.rezumeGoalAwayMinute);
					holder.awayGoalImage = (ImageView) rowView.findViewById(R.id.rezumeGoalAwayImage);						
				}
				// The holder travels with the view, so a recycled row skips the findViewById
				// lookups.
				rowView.setTag(holder);
			} else {
				rowView = convertView;
				// Only the holder fields for this row's type are set; the fields of the other side
				// stay null.
				holder = (GoalRowHolder) rowView.getTag();
			}

			if (holder == null) {
				return null;
			}
			
			// Same test as getItemViewType, so the home-named fields used in this branch are the
			// ones filled for type 0 rows.
			if (goal.getTeamId() == match.getAwayTeam().getId()) {
				// home team goal
				if (goal.getScorer() != null) {
					holder.homeScorerName.setText(goal.getScorer().getName());	
				}
				
				// Minute followed by an apostrophe; for example, 45 shows as 45'.
				holder.homeGoalMinute.setText(goal.getMinute() + "'");
				if (goal.isOwnGoal()) {
					holder.homeGoalImage.setImageDrawable(fragment.getResources().getDrawable(R.drawable.own_goal));	
				} else {
					holder.homeGoalImage.setImageDrawable(fragment.getResources().getDrawable(R.drawable.goal));
				}
			} else if (goal.getTeamId() == match.getHomeTeam().getId()) {
				// away team goal
				if (holder.awayScorerName != null && goal.getScorer() != null) {
					holder.awayScorerName.setText(goal.getScorer().getName());	
				}
				
				holder.awayGoalMinute.setText(goal.getMinute() + "'");	
				if (goal.isOwnGoal()) {
					holder.awayGoalImage.setImageDrawable(fragment.getResources().getDrawable(R.drawable.own_goal));	
				} else {
					holder.awayGoalImage.setImageDrawable(fragment.getResources().getDrawable(R.drawable.goal));
				}
			}
		}

		// Null for out-of-range positions.
		return rowView;
	}
}

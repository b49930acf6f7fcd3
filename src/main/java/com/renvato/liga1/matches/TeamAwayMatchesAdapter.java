/*
 * Fills the rows of a team's away-match list. Each row shows a 1-based number, two team names, and
 * either the score or the match date. The first name slot receives the away team's name and the
 * second the home team's. Styling depends on the fragment's teamId: the matching side's name turns
 * bold in a win or loss color, and the score box gets a won, lost or neutral rounded background.
 * Rows are recycled through a TeamMatchViewHolder stored as the view's tag, and their background
 * colors alternate.
 */
package com.renvato.liga1.matches;

import android.annotation.SuppressLint;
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

@SuppressLint("NewApi")
class TeamAwayMatchesAdapter extends BaseAdapter {

	private List items;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Supplies teamId, on which every win and loss style depends, as well as the resources for
	 * colors and drawables.
	 */
	final TeamAwayMatchesFragment fragment;
	
	
	public TeamAwayMatchesAdapter(TeamAwayMatchesFragment fragment, Context context,
			List items) {
		super();
		this.fragment = fragment;
		this.items = items;
		this.context = context;
		// The inflater is looked up only once, here, and getView uses it without checking it
		// again.
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * A null list makes the view show no rows.
	 */
	@Override
	public int getCount() {
		// A null list reports no rows.
		return (items == null ? 0 : items.size());
	}

	@Override
	public Object getItem(int position) {
		Object object = null;
		if (items != null && position < items.size()) {
			object = items.get(position);
		}
		return object;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		TeamMatchViewHolder teamMatchViewHolder = null;

		// A fresh row has all eight child views looked up once. A recycled row reuses the holder
		// from its tag.
		if (convertView == null) {
			
			teamMatchViewHolder = new TeamMatchViewHolder();
			final View v = inflater.inflate(R.layout.team_matches_list_item, null);
			teamMatchViewHolder.position = (TextView) v
					.findViewById(R.id.teamMatchPositon);
			teamMatchViewHolder.homeTeamName = (TextView) v
					.findViewById(R.id.homeTeamName);
			teamMatchViewHolder.awayTeamName = (TextView) v
					.findViewById(R.id.awayTeamName);
			teamMatchViewHolder.resultLayout = ((LinearLayout) v
					.findViewById(R.id.matchResultLayout));
			teamMatchViewHolder.dateLayout = ((LinearLayout) v
					.findViewById(R.id.matchDateLayout));
			teamMatchViewHolder.dateText = (TextView) v
					.findViewById(R.id.matchDateTextView);
			teamMatchViewHolder.homeScore = ((TextView) v
					.findViewById(R.id.homeTeamScore));
			teamMatchViewHolder.awayScore = ((TextView) v
					.findViewById(R.id.awayTeamScore));

			v.setTag(teamMatchViewHolder);
			view = v;
		} else {
			view = convertView;
			teamMatchViewHolder = (TeamMatchViewHolder) convertView.getTag();
		}

		// The row number is 1-based, so position 0 shows 1, and it is written even when the match
		// is null.
		if (items != null && position < items.size()) {
			teamMatchViewHolder.position.setText(String.valueOf(position + 1));
			Match match = (Match) items.get(position);
			// These stay 0 until read from the match. Every use of them below runs only for a
			// non-null match.
			int homeTeamGoals = 0;
			int awayTeamGoals = 0;
			if (match != null) {
				homeTeamGoals = match.getHomeGoals();
				awayTeamGoals = match.getAwayGoals();
				if (match.getAwayTeam() != null) {
					teamMatchViewHolder.homeTeamName.setText(match
							.getAwayTeam().getName());
					
					
					// The first slot is styled by comparing teamId with the home team's id. It
					// gets the bold win color when home goals exceed away goals and the bold loss
					// color when they are fewer. A draw, or a teamId that is not the home side,
					// gets plain dark grey.
					if(fragment.teamId == match.getHomeTeamId()) {
						if (homeTeamGoals > awayTeamGoals) {
							teamMatchViewHolder.homeTeamName.setTypeface(null,Typeface.BOLD);
							teamMatchViewHolder.homeTeamName.setTextColor(fragment.getResources().getColor(R.color.team_matches_winning_team_color));
						} else if (homeTeamGoals < awayTeamGoals) {
							teamMatchViewHolder.homeTeamName.setTypeface(null,Typeface.BOLD);
							teamMatchViewHolder.homeTeamName.setTextColor(fragment.getResources().getColor(R.color.team_matches_losing_team_color));
						} else {
							teamMatchViewHolder.homeTeamName.setTypeface(null,Typeface.NORMAL);
							teamMatchViewHolder.homeTeamName.setTextColor(fragment.getResources().getColor(R.color.custom_dark_grey));
						}
					} else {
						teamMatchViewHolder.homeTeamName.setTypeface(null,Typeface.NORMAL);
						teamMatchViewHolder.homeTeamName.setTextColor(fragment.getResources().getColor(R.color.custom_dark_grey));
					}
				}
				if (match.getHomeTeam() != null) {
					teamMatchViewHolder.awayTeamName.setText(match.getHomeTeam().getName());
					// The second slot mirrors this from the away side: more away goals give the
					// win color, fewer give the loss color, and anything else gets plain dark
					// grey.
					if(fragment.teamId == match.getAwayTeamId()) {
						
						if (homeTeamGoals < awayTeamGoals) {
							teamMatchViewHolder.awayTeamName.setTypeface(null,Typeface.BOLD);
							teamMatchViewHolder.awayTeamName.setTextColor(fragment.getResources().getColor(R.color.team_matches_winning_team_color));
						}else if (homeTeamGoals > awayTeamGoals) {
							teamMatchViewHolder.awayTeamName.setTypeface(null,Typeface.BOLD);
							teamMatchViewHolder.awayTeamName.setTextColor(fragment.getResources().getColor(R.color.team_matches_losing_team_color));
						} else {
							teamMatchViewHolder.awayTeamName.setTypeface(null,Typeface.NORMAL);
							teamMatchViewHolder.awayTeamName.setTextColor(fragment.getResources().getColor(R.color.custom_dark_grey));
						}
					} else {
						teamMatchViewHolder.awayTeamName.setTypeface(null,Typeface.NORMAL);
						teamMatchViewHolder.awayTeamName.setTextColor(fragment.getResources().getColor(R.color.custom_dark_grey));
					} 
				}
				// setBackground exists only from Jelly Bean on, so older releases use
				// setBackgroundDrawable. Both branches apply the same drawable.
				int version = Build.VERSION.SDK_INT;
				// The result counts as won when teamId is the home side and home goals are higher,
				// or the away side and away goals are higher; teamId away with a 1–2 score is won.
				// Draws, and matches where teamId is neither side, get the neutral box.
				if((fragment.teamId == match.getHomeTeamId() && homeTeamGoals > awayTeamGoals)
						|| fragment.teamId == match.getAwayTeamId() && homeTeamGoals < awayTeamGoals) {
					if(version < Build.VERSION_CODES.JELLY_BEAN) {
						teamMatchViewHolder.resultLayout.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.rounded_edges_won_score));
					} else {
						teamMatchViewHolder.resultLayout.setBackground(fragment.getResources().getDrawable(R.drawable.rounded_edges_won_score));
					}
				} else if ((fragment.teamId == match.getHomeTeamId() && homeTeamGoals < awayTeamGoals)
						|| fragment.teamId == match.getAwayTeamId() && homeTeamGoals > awayTeamGoals){
					if(version < Build.VERSION_CODES.JELLY_BEAN) {
						teamMatchViewHolder.resultLayout.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.rounded_edges_lost_score));
					} else {
						teamMatchViewHolder.resultLayout.setBackground(fragment.getResources().getDrawable(R.drawable.rounded_edges_lost_score));
					}
				} else {
					if(version < Build.VERSION_CODES.JELLY_BEAN) {
						teamMatchViewHolder.resultLayout.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.rounded_edges_score));
					} else {
					teamMatchViewHolder.resultLayout.setBackground(fragment.getResources().getDrawable(R.drawable.rounded_edges_score));
					}
				}

				
				
				// Status 0: show the match date instead of the score
				if (match.getMatchStatus() == 0) {
					teamMatchViewHolder.resultLayout.setVisibility(View.GONE);
					teamMatchViewHolder.dateLayout.setVisibility(View.VISIBLE);
					teamMatchViewHolder.dateText.setText(match.getDisplayDate());
				} else {

					// Both visibilities are set on every bind because a recycled row may come from
					// the date branch.
					teamMatchViewHolder.resultLayout.setVisibility(View.VISIBLE);
					teamMatchViewHolder.dateLayout.setVisibility(View.GONE);
					if (teamMatchViewHolder.homeScore != null) {
						teamMatchViewHolder.homeScore.setText(String
								.valueOf(homeTeamGoals));
					}
					if (teamMatchViewHolder.awayScore != null) {
						teamMatchViewHolder.awayScore.setText(String
								.valueOf(awayTeamGoals));
					}

				}

			}

			// Alternating stripes are reset on each bind: odd positions get the dashboard color
			// and even ones white.
			if (position % 2 == 1) {
				view.setBackgroundColor(fragment.getResources().getColor(
						R.color.dashboard_bg_color));
			} else {
				view.setBackgroundColor(fragment.getResources().getColor(
						R.color.white));
			}
		} else {
			view = null;
		}

		return view;
	}
}

/*
 * Feeds top-scorer entries into a list view, one row per ScorerRank. Each row is inflated once and
 * then recycled through a ScorerViewHolder kept as the view's tag. Rebinding fills in the goal and
 * penalty-goal counts, the player and team names, and the team logo. Logos load through the Volley
 * image loader taken from the owning fragment's activity, and rows alternate background colors.
 */
package com.renvato.liga1.matches;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.renvato.liga1.model.ScorerRank;
import com.renvato.turkey.league.R;

import java.util.List;

class ScorerListAdapter extends BaseAdapter {

	/**
	 * Raw list whose elements getView casts to ScorerRank; it may be null.
	 */
	private List items;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Supplies the row colors and, through its activity field, the image loader for logos.
	 */
	final ScorersFragment fragment;
	
	
	public ScorerListAdapter(ScorersFragment fragment,Context context, List items) {
		super();
		this.fragment = fragment;
		this.items = items;
		this.context = context;
		
		// With no context, no inflater is made here, and getView repeats the lookup before
		// inflating.
		if (this.context != null) {
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
	}

	@Override
	public int getCount() {
		return (items == null ? -1 : items.size());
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
		ScorerViewHolder scorerViewHolder = null;
		if (inflater == null) {
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		// A fresh row has its child views looked up once, while a recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			view = inflater.inflate(R.layout.scorer_list_item, parent, false);
			scorerViewHolder = new ScorerViewHolder();

			scorerViewHolder.teamLogo = (NetworkImageView) view.findViewById(R.id.playersTeamLogo);
			scorerViewHolder.teamName = (TextView) view.findViewById(R.id.playersTeamName);
			scorerViewHolder.playerName = (TextView) view.findViewById(R.id.playersName);
			scorerViewHolder.goalsCount = (TextView) view.findViewById(R.id.playersNumberOfGoals);
			scorerViewHolder.penaltyGoalsCount = (TextView) view.findViewById(R.id.playersNumberOfPenaltyGoals);
			view.setTag(scorerViewHolder);
		} else {
			view = convertView;
			scorerViewHolder = (ScorerViewHolder) convertView.getTag();
		}

		if (items != null && position < items.size()) {

			ScorerRank scorer =  (ScorerRank) items.get(position);
			
			if(scorer != null) {
				// The counts shown are the sizes of the goal lists. A null list leaves whatever
				// text the recycled view already holds.
				if(scorer.getGoals() != null) {
					scorerViewHolder.goalsCount.setText(String.valueOf(scorer.getGoals().size()));
				}
				if(scorer.getPenaltyGoals() != null) {
					scorerViewHolder.penaltyGoalsCount.setText(String.valueOf(scorer.getPenaltyGoals().size()));
				}
				// A scorer with no player or team clears what a recycled row showed.
				if(scorer.getPlayer() != null) {
					scorerViewHolder.playerName.setText(scorer.getPlayer().getName());
				} else {
					scorerViewHolder.playerName.setText("");
				}
				// With no activity the logo is left untouched, so a recycled row keeps the image
				// it already shows.
				if(fragment.activity != null) {
				ImageLoader imgLoader = fragment.activity.getVolleyImageLoader();
				if(scorer.getPlayer() != null && scorer.getPlayer().getTeam() != null) {
					scorerViewHolder.teamLogo.setImageUrl(scorer.getPlayer().getTeam().getLogoUrl(), imgLoader);
				} else {
					// A null URL resets the logo, so a row for a scorer with no team drops the
					// previous row's image.
					scorerViewHolder.teamLogo.setImageUrl(null, imgLoader);
				}
				}
				if(scorer.getPlayer() != null && scorer.getPlayer().getTeam() != null) {
					scorerViewHolder.teamName.setText(scorer.getPlayer().getTeam().getName());;
				} else {
					scorerViewHolder.teamName.setText("");
				}
			}
			
			// The color is set on every bind because recycled rows carry their old color. Odd
			// positions get the dashboard color and even ones white, so position 3 is tinted.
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

/*
 * Binds a list of Match objects to result rows in a ListView, one row per match. For each row it
 * fills team names and logos, bolds the side with more goals, and chooses the centre layout by
 * status: live, finished, or otherwise date and TV info. On every bind it attaches new team
 * listeners and result listeners, choosing the legacy variants below API 11. The fragment field is
 * how those listeners reach the activity and the summary popup.
 */
package com.renvato.liga1.matches;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.renvato.liga1.model.Match;
import com.renvato.turkey.league.R;

import java.util.List;

/**
 * Results adapter uses the {@link ResultRowHolder} object to group the UI elements of a match row.
 *
 */
class ResultsAdapter extends BaseAdapter {
	final ResultsFragment fragment;
	/**
	 * Raw list of Match objects; null means no rows.
	 */
	private List items;
	private Context context;
	private LayoutInflater inflater;

	public ResultsAdapter(ResultsFragment fragment, Context context, List items) {
		this.fragment = fragment;
		this.items = items;
		this.context = context;
		// With a null context, the inflater is created in getView instead, which then needs a
		// non-null context.
		if (context != null) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
	}

	@Override
	public int getCount() {
		// A null list reports no rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null || position >= items.size() ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// All rows share id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;

		if (inflater == null) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		ResultRowHolder holder = null;
		if (convertView == null) {
			holder = new ResultRowHolder();
			// The parent is passed for layout params but the row is not attached, since ListView
			// adds it itself.
			rowView = (View) inflater.inflate(R.layout.results_list_item, parent, false);

			holder.homeTeamLayout = (LinearLayout) rowView.findViewById(R.id.homeTeamLayout);
			holder.awayTeamLayout = (LinearLayout) rowView.findViewById(R.id.awayTeamLayout);

			holder.homeTeamName = (TextView) rowView.findViewById(R.id.homeTeamName);
			holder.awayTeamName = (TextView) rowView.findViewById(R.id.awayTeamName);

			holder.matchResultLayout = (LinearLayout) rowView.findViewById(R.id.matchResultLayout);
			holder.matchDateLayout = (LinearLayout) rowView.findViewById(R.id.matchDateLayout);
			holder.matchLiveMinuteLayout = (LinearLayout) rowView.findViewById(R.id.matchLiveMinuteLayout);

			holder.matchDateTextView = (TextView) rowView.findViewById(R.id.matchDateTextView);
			holder.matchPastDateTextView = (TextView) rowView.findViewById(R.id.matchPastDateTextView);
			holder.matchLiveDateTextView = (TextView) rowView.findViewById(R.id.matchLiveDateTextView);
			holder.homeTeamScore = (TextView) rowView.findViewById(R.id.homeTeamScore);
			holder.awayTeamScore = (TextView) rowView.findViewById(R.id.awayTeamScore);
			holder.homeTeamLiveScore = (TextView) rowView.findViewById(R.id.homeTeamLiveScore);
			holder.awayTeamLiveScore = (TextView) rowView.findViewById(R.id.awayTeamLiveScore);
			holder.homeTeamLogo = (NetworkImageView) rowView.findViewById(R.id.homeTeamLogo);
			holder.awayTeamLogo = (NetworkImageView) rowView.findViewById(R.id.awayTeamLogo);

			holder.matchTvPostTextView = (TextView) rowView.findViewById(R.id.matchTvPostTextView);
			holder.matchPostponedTextView = (TextView) rowView.findViewById(R.id.matchPostponedTextView);
			holder.matchLiveMinuteTextView = (TextView) rowView.findViewById(R.id.matchLiveMinuteTextView);
			holder.matchLiveAnimation = (ImageView) rowView.findViewById(R.id.matchLiveAnimation);
			rowView.setTag(holder);
		} else {
			// Any convertView came from this adapter, so its tag is a ResultRowHolder.
			holder = (ResultRowHolder) rowView.getTag();
		}
		// Out-of-range positions return a null view.
		if (items != null && position < items.size()) {
			Match match = (Match) items.get(position);
			if (match != null) {
				int homeGoals = match.getHomeGoals();
				int awayGoals = match.getAwayGoals();

				// Listeners are replaced on every bind because a recycled row's old listeners
				// still point at the previous match.
				holder.homeTeamLayout.setOnClickListener(new HomeTeamClickListener(this, match));
				holder.awayTeamLayout.setOnClickListener(new AwayTeamClickListener(this, match));

				// Example: 120-pixel rows at position 3 give 360. Before the first layout pass,
				// getHeight and getWidth return 0, so a freshly inflated row passes 0.
				int matchResultLayoutHeight = holder.matchResultLayout.getHeight() * position;
				// Example: a 200-pixel-wide layout gives 100, the horizontal offset used by the
				// legacy listeners.
				int matchResultLayoutHalfWidth = holder.matchResultLayout.getWidth() / 2;

				// From API 11 the listeners read the horizontal offset from the view's pivot at
				// click time, so only the vertical offset is fixed here.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			        holder.matchResultLayout.setOnClickListener(new ResultClickListener(this, match, matchResultLayoutHeight));
			        holder.matchLiveMinuteLayout.setOnClickListener(new LiveMinuteClickListener(this, match, matchResultLayoutHeight));
				} else {
			        holder.matchResultLayout.setOnClickListener(new LegacyResultClickListener(this, match, matchResultLayoutHalfWidth, matchResultLayoutHeight));
			        holder.matchLiveMinuteLayout.setOnClickListener(new LegacyLiveMinuteClickListener(this, match, matchResultLayoutHalfWidth, matchResultLayoutHeight));
				}

				if (match.getAwayTeam() != null) {
					// The home-named views carry the away team: its name here, its logo below, and
					// HomeTeamClickListener opens it. The name is bold when homeGoals exceeds
					// awayGoals.
					holder.homeTeamName.setText(match.getAwayTeam().getName());
					if (homeGoals > awayGoals) {
						//make this bold
						holder.homeTeamName.setTypeface(null, Typeface.BOLD);
					} else {
						// Reset explicitly so a recycled row does not keep bold from an earlier
						// match.
						holder.homeTeamName.setTypeface(null, Typeface.NORMAL);
					}
				}

				if (match.getHomeTeam() != null) {
					holder.awayTeamName.setText(match.getHomeTeam().getName());
					// On a draw, both names stay normal.
					if (homeGoals < awayGoals) {
						//make this bold
						holder.awayTeamName.setTypeface(null, Typeface.BOLD);
					} else {
						holder.awayTeamName.setTypeface(null, Typeface.NORMAL);
					}
				}

				// status 1: live match
				if (match.getMatchStatus() == 1) {

					// Live: only the live-minute layout shows, with scores in its own views.
					holder.matchResultLayout.setVisibility(View.GONE);
					holder.matchDateLayout.setVisibility(View.GONE);
					holder.matchLiveMinuteLayout.setVisibility(View.VISIBLE);
					holder.matchLiveDateTextView.setText(match.getDisplayDate());

					if (holder.homeTeamLiveScore != null) {
						holder.homeTeamLiveScore.setText(String.valueOf(homeGoals));
					}
					if (holder.awayTeamLiveScore != null) {
						holder.awayTeamLiveScore.setText(String.valueOf(awayGoals));
					}
					holder.matchLiveMinuteTextView.setText(match.getLiveMinute());
					holder.matchLiveAnimation.setBackgroundResource(R.drawable.live_animation);
					// The cast requires live_animation to be an animation-list drawable; any other
					// drawable type throws ClassCastException.
					AnimationDrawable anim = (AnimationDrawable) holder.matchLiveAnimation.getBackground();
					if (anim != null) {
						anim.start();
					}

				// status 2: finished match
				} else if (match.getMatchStatus() == 2) {

					// Finished: only the result layout shows, with the final score.
					holder.matchResultLayout.setVisibility(View.VISIBLE);
					holder.matchDateLayout.setVisibility(View.GONE);
					holder.matchLiveMinuteLayout.setVisibility(View.GONE);
					holder.matchPastDateTextView.setText(match.getDisplayDate());

					if (holder.homeTeamScore != null) {
						holder.homeTeamScore.setText(String.valueOf(homeGoals));
					}

					if (holder.awayTeamScore != null) {
						holder.awayTeamScore.setText(String.valueOf(awayGoals));
					}
					
				} else {
					
					// Any other status value shows the date layout with the display date and TV
					// info.
					holder.matchResultLayout.setVisibility(View.GONE);
					holder.matchDateLayout.setVisibility(View.VISIBLE);
					holder.matchLiveMinuteLayout.setVisibility(View.GONE);
					holder.matchDateTextView.setText(match.getDisplayDate());
					holder.matchTvPostTextView.setText(match.getTvPost());
					
					// Postponed text is shown only when the live minute holds text. That happens
					// for a past match with status 3, 4 or 5 whose minute holds text, or when the
					// display date is empty. In those cases the date slot shows the live-minute
					// text instead.
					if (((match.getTimestamp() - System.currentTimeMillis() < 0) &&
							(match.getMatchStatus() == 3 || 
							match.getMatchStatus() == 4 ||
							match.getMatchStatus() == 5) &&
							(match.getLiveMinute() != null && match.getLiveMinute().length() != 0)) ||
							match.getDisplayDate() == null || match.getDisplayDate().length() == 0) {
						
						// When this branch is reached through an empty display date and the live
						// minute is null, TextView shows empty text.
						holder.matchDateTextView.setText(match.getLiveMinute());
						
						if (match.getLiveMinute() != null && match.getLiveMinute().length() != 0) {
							
							holder.matchPostponedTextView.setVisibility(View.VISIBLE);
						} else {
							// INVISIBLE rather than GONE keeps the label's space, so the row
							// layout does not shift.
							holder.matchPostponedTextView.setVisibility(View.INVISIBLE);	
						}
					} else {
						holder.matchPostponedTextView.setVisibility(View.INVISIBLE);	
					}
				}

				// With no activity, no URL is set and a recycled row keeps the logos from its
				// previous match.
				if (fragment.activity != null) {
					ImageLoader volleyImageLoader = fragment.activity.getVolleyImageLoader();
					// Logos are crossed in the same way as the names; a missing team shows none.
					holder.homeTeamLogo.setImageUrl(match.getAwayTeam() != null ? match.getAwayTeam().getLogoUrl() : null, volleyImageLoader);
					holder.awayTeamLogo.setImageUrl(match.getHomeTeam() != null ? match.getHomeTeam().getLogoUrl() : null, volleyImageLoader);
				}
			}
			
			// Odd positions get the dashboard colour and even ones white. Both branches set a
			// colour so a recycled row never keeps the wrong one.
			if (position%2 == 1) {
				rowView.setBackgroundColor(fragment.getResources().getColor(R.color.dashboard_bg_color));
			}
			else {
				rowView.setBackgroundColor(fragment.getResources().getColor(R.color.white));
			}
			
		} else {
			// Out-of-range position: no row view.
			rowView = null;
		}
		return rowView;
	}
}

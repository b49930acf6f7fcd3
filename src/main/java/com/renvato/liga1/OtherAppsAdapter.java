/*
 * Adapts the activity's list of Sponsor entries to rows that show a network-loaded logo, a title
 * and a description. Every call reads activity.apps afresh, so replacing that list and notifying
 * the adapter is enough to refresh the rows.
 */
package com.renvato.liga1;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.renvato.liga1.model.Sponsor;
import com.renvato.turkey.league.R;

import java.util.ArrayList;

class OtherAppsAdapter extends BaseAdapter {
	final OtherAppsActivity activity;

	OtherAppsAdapter(OtherAppsActivity activity) {
		this.activity = activity;
		// Ensures a non-null list, so getCount returns 0 before any data arrives.
		if (activity.apps == null)
			activity.apps = new ArrayList(0);
	}

	public int getCount() {
		return activity.apps.size();
	}

	public Object getItem(int position) {
		// Positions outside the list give null instead of throwing.
		if (position >= 0 && position < activity.apps.size())
			return activity.apps.get(position);
		else
			return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated and its holder stored as the tag only when no recycled view is given;
		// every row is then refilled from the holder.
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.element_other_app, null);
			AppViewHolder holder = new AppViewHolder();
			holder.icon = (NetworkImageView) convertView.findViewById(R.id.iconImageView);
			holder.title = (TextView) convertView.findViewById(R.id.titleTextView);
			holder.description = (TextView) convertView.findViewById(R.id.descriptionTextView);
			convertView.setTag(holder);
		}
		AppViewHolder holder = (AppViewHolder) convertView.getTag();
		Sponsor sponsor = (Sponsor) activity.apps.get(position);
		// The logo name is appended to a fixed base URL. When a recycled row gets a different URL,
		// NetworkImageView cancels the earlier image request.
		holder.icon.setImageUrl("http://www.vendor.example/clients/otherApps/android/"
				+ sponsor.getLogo(), activity.imageLoader);
		holder.title.setText(sponsor.getTitle());
		holder.description.setText(sponsor.getDescription());
		return convertView;
	}
}

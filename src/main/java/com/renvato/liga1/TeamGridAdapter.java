/*
 * Grid adapter for the notification dialog's team chooser. For each position it builds or reuses a
 * cell, loads the team's logo through the activity's imageLoader, sets the short name, and chooses
 * the highlighted background for subscribed teams. It attaches a TeamSelectClickListener that
 * toggles that team. The list is held by reference, so subscription changes made through its Team
 * objects appear once notifyDataSetChanged runs.
 */
package com.renvato.liga1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.renvato.liga1.model.Team;
import com.renvato.turkey.league.R;

import java.util.ArrayList;

class TeamGridAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Raw list whose elements are cast to Team in getView; getCount reports its size.
	 */
	private final ArrayList items;
	final ActivateNotificationsDialogActivity activity;

	public TeamGridAdapter(ActivateNotificationsDialogActivity activity, Context context, ArrayList items) {
		this.activity = activity;
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
        LayoutInflater inflater = (LayoutInflater) context
      	          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

         View gridView;
      	      
         // New cells get grid layout params sized from dimension resources; recycled cells already
         // carry them.
         if (convertView == null) {
      
           gridView = inflater.inflate(R.layout.select_team_grid_button, null);
      
           gridView.setLayoutParams(new AbsListView.LayoutParams((int) activity.getResources().getDimension(R.dimen.team_grid_width),
        		   (int) activity.getResources().getDimension(R.dimen.team_grid_height)));

         } else {
           gridView = convertView;
         }
      
         if (items != null) {
	      	Team team = (Team) items.get(position);
	      	
	      	LinearLayout gridButtonLayout = (LinearLayout) gridView.findViewById(R.id.gridButtonLayout);
	        NetworkImageView teamLogo = (NetworkImageView) gridView.findViewById(R.id.teamLogo);
            teamLogo.setImageUrl(team.getMediumLogoUrl(), activity.imageLoader);
	        
            TextView teamName = (TextView) gridView.findViewById(R.id.teamName);
            teamName.setText(team.getShortName());
	
            
	        // The background follows the subscription flag, so a redraw after a toggle repaints
	        // the cell in its new state.
	        if (team.isSubscribed()) {
	        	gridView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.select_stage_current_button_selector));
	        }
	        else { 
	        	gridView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.select_stage_button_selector));
	        }
	        
	        // A new listener is attached on every bind, so a recycled cell always acts on the team
	        // it now shows.
	        gridButtonLayout.setOnClickListener(new TeamSelectClickListener(this, team));
         }
       
         return gridView;
	}

}

/*
 * Fills the stage-selection grid with one button per round, labelled with the round's number. Grid
 * positions start at 0 while the activity's currentStage and selectedStage start at 1, so position
 * p stands for stage p + 1. Each button gets a StageClickListener holding this adapter and its
 * position.
 */
package com.renvato.liga1;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.renvato.liga1.model.Round;
import com.renvato.turkey.league.R;

import java.util.ArrayList;

class StageGridAdapter extends BaseAdapter
{

	public StageGridAdapter(SelectStageDialogActivity activity, Context context, ArrayList stages)
	{
		this.activity = activity;
		this.context = context;
		this.stages = stages;
	}

	public int getCount()
	{
		return stages.size();
	}

	public Object getItem(int position)
	{
		// Always returns null; rows read stages directly, so callers can't get a round through
		// getItem.
		return null;
	}

	public long getItemId(int position)
	{
		return 0L;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if(convertView == null)
		{
			convertView = inflater.inflate(R.layout.select_stage_grid_button, null);
		}
		if(stages != null)
		{
			Round round = (Round)stages.get(position);
			Button button = (Button)convertView.findViewById(R.id.gridButton);
			// Labels longer than three characters use a smaller text size. A recycled button
			// gets each size, background and pressed state set again.
			if(round.getNumber() != null && round.getNumber().length() > 3)
				button.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.select_stage_grid_long_text_size));
			else
				button.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.select_stage_grid_text_size));
			button.setText(round.getNumber());
			button.setOnClickListener(new StageClickListener(this, position));
			// With a currentStage of 3, only position 2 gets the current-stage selector.
			if(activity.currentStage == position + 1)
				button.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.select_stage_current_button_selector));
			else
				button.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.select_stage_button_selector));
			// Only the selected stage shows as pressed; a selectedStage of 1 presses position 0.
			button.setPressed(activity.selectedStage == position + 1);
		}
		return convertView;
	}

	private Context context;
	private final ArrayList stages;
	final SelectStageDialogActivity activity;
}

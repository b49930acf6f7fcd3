/*
 * Dialog-style activity that shows the league's rounds in a grid. It keeps the current and
 * selected stage from the launching intent in package-visible fields, then gives itself and
 * LeagueDataManager's rounds to StageGridAdapter.
 */
package com.renvato.liga1;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

import com.renvato.liga1.e.LeagueDataManager;
import com.renvato.turkey.league.R;

public class SelectStageDialogActivity extends Activity {
	
	int currentStage;
	int selectedStage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.select_stage_layout);
		
	    Bundle extras = getIntent().getExtras();
	    // Without extras, both stage fields stay 0.
	    if (extras != null) {
	        currentStage = extras.getInt("current_stage");
	        selectedStage = extras.getInt("selected_stage");
	    }
		
		GridView stageGrid = (GridView) findViewById(R.id.selectStageGridLayout);
		StageGridAdapter adapter = new StageGridAdapter(this, this, LeagueDataManager.getInstance().getRounds());
		
		stageGrid.setAdapter(adapter);
	}

}

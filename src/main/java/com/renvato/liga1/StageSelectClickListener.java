/*
 * Opens the stage picker for MainScreenActivity. It passes currentStage and lastStage as extras
 * and expects a result under request code 400. When no rounds are loaded, the click does nothing.
 */
package com.renvato.liga1;

import android.content.Intent;
import android.view.View;

import com.renvato.liga1.e.LeagueDataManager;

class StageSelectClickListener implements View.OnClickListener {
    final MainScreenActivity activity;

    StageSelectClickListener(MainScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (LeagueDataManager.getInstance().getRoundCount() > 0) {
            Intent intent = new Intent(activity, SelectStageDialogActivity.class);
            intent.putExtra("current_stage", activity.currentStage);
            intent.putExtra("selected_stage", activity.lastStage);

            activity.startActivityForResult(intent, 400);
        }
    }
}

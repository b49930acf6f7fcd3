/*
 * Click handler that moves the main screen forward one stage by calling moveStage with true.
 */
package com.renvato.liga1;

import android.view.View;

class NextStageClickListener implements View.OnClickListener {
    final MainScreenActivity activity;

    NextStageClickListener(MainScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.moveStage(true);
    }
}

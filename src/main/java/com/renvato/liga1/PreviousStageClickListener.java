/*
 * Click handler that moves the main screen back one stage by calling moveStage with false.
 */
package com.renvato.liga1;

import android.view.View;

class PreviousStageClickListener implements View.OnClickListener {
    final MainScreenActivity activity;

    PreviousStageClickListener(MainScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.moveStage(false);
    }
}

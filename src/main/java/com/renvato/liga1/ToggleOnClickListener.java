package com.renvato.liga1;

import android.view.View;

class ToggleOnClickListener implements View.OnClickListener {
    final MainScreenActivity activity;

    ToggleOnClickListener(MainScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // true moves one stage forward.
        activity.moveStage(true);
    }
}

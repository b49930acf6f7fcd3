package com.renvato.liga1;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final MainScreenActivity activity;

    ActionClickListener(MainScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The action button reloads the season list.
        activity.reloadSeasons();
    }
}

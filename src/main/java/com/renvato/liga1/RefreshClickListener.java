/*
 * Click handler bound to one MainScreenActivity; it forwards each tap to that activity and keeps
 * no state of its own.
 */
package com.renvato.liga1;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final MainScreenActivity activity;

    RefreshClickListener(MainScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The refresh button reloads the season list.
        activity.reloadSeasons();
    }
}

/*
 * Timer task that moves each tick onto the activity's UI thread, where RefreshRunnable performs
 * the reload.
 */
package com.renvato.liga1;

import java.util.TimerTask;

class RefreshTask extends TimerTask {
    final MainScreenActivity activity;

    RefreshTask(MainScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new RefreshRunnable(this));
    }
}

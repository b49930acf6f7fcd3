/*
 * Timer task that posts RetryRunnable to the activity's UI thread, because TimerTask callbacks run
 * on the Timer's background thread.
 */
package com.renvato.liga1;

import java.util.TimerTask;

class RetryTimerTask extends TimerTask {
    final MainScreenActivity activity;

    RetryTimerTask(MainScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new RetryRunnable(this));
    }
}

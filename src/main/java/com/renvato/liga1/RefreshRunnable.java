/*
 * UI-thread step of the timed refresh: it shows the loading indicator, then reloads the activity's
 * selected season through loadSeason.
 */
package com.renvato.liga1;

class RefreshRunnable implements Runnable {
    final RefreshTask timerTask;

    RefreshRunnable(RefreshTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        timerTask.activity.showLoading();
        timerTask.activity.loadSeason(9, timerTask.activity.selectedSeason, 1);
    }
}

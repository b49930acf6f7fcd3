/*
 * UI-thread step of a retry: it shows loading, then calls loadSeason for the selected season with
 * the same arguments as the timed refresh.
 */
package com.renvato.liga1;

class RetryRunnable implements Runnable {
    final RetryTimerTask timerTask;

    RetryRunnable(RetryTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        timerTask.activity.showLoading();
        timerTask.activity.loadSeason(9, timerTask.activity.selectedSeason, 1);
    }
}

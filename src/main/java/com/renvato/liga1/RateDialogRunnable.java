/*
 * Runnable that creates the rating alert on MainScreenActivity with a title, a message, and a rate
 * and a remind button taken from string resources, then shows it.
 */
package com.renvato.liga1;

import android.app.AlertDialog;

import com.renvato.turkey.league.R;

/**
 * Builds and shows the rating prompt once, using activity.alertBuilder as the flag.
 */
class RateDialogRunnable implements Runnable {
    final MainScreenActivity activity;

    RateDialogRunnable(MainScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A builder already on the activity means the prompt was created before, so later runs do
        // nothing. The builder is stored before show() so that this check holds.
        if (activity.alertBuilder == null) {
            activity.alertBuilder = new AlertDialog.Builder(activity);
            activity.alertBuilder.setTitle(activity.getResources().getString(R.string.RateScreen_Header));
            activity.alertBuilder.setMessage(activity.getResources().getString(R.string.RateScreen_Description));
            // Each button listener receives this runnable, which is their route back to the
            // activity.
            activity.alertBuilder.setPositiveButton(activity.getResources().getString(R.string.RateScreen_RateButton_Title), new RateDialogConfirmListener(this));
            activity.alertBuilder.setNegativeButton(activity.getResources().getString(R.string.RateApp_AlertView_Button_Remind), new RateDialogCancelListener(this));
            activity.alertBuilder.show();
        }
    }
}

/*
 * Confirm button of the rating dialog: opens this app's market page for the activity held by the
 * given RateDialogRunnable, then closes the dialog.
 */
package com.renvato.liga1;

import android.content.DialogInterface;

import com.FeedbackHelper;

/**
 * "Rate" opens the app's market page.
 */
class RateDialogConfirmListener implements DialogInterface.OnClickListener {
    final RateDialogRunnable runnable;

    RateDialogConfirmListener(RateDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        FeedbackHelper.rateApp(runnable.activity);
        // Runs even when no app can open the market link, because FeedbackHelper only logs that
        // case.
        dialogInterface.dismiss();
    }
}

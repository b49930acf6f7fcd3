/*
 * Negative-button handler of the rating prompt. It only dismisses the dialog and leaves the
 * activity's alertBuilder set.
 */
package com.renvato.liga1;

import android.content.DialogInterface;

class RateDialogCancelListener implements DialogInterface.OnClickListener {
    final RateDialogRunnable runnable;

    RateDialogCancelListener(RateDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

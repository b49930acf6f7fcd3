/*
 * Click handler that dismisses the dialog given at construction.
 */
package com.renvato.liga1;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final MainScreenActivity activity;
    final Dialog dialog;

    DismissClickListener(MainScreenActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // A null dialog turns the click into a no-op.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

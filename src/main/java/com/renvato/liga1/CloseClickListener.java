/*
 * Click handler that finishes the given HelpOverlayActivity, closing the overlay on every tap.
 */
package com.renvato.liga1;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final HelpOverlayActivity activity;

    CloseClickListener(HelpOverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

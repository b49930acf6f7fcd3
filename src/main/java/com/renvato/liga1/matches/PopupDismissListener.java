package com.renvato.liga1.matches;

import android.view.View;

/**
 * Click listener for the close button in the "rezume meci" popup window.
 *
 */
class PopupDismissListener implements View.OnClickListener {
    /**
     * Reads the fragment's popup field at click time, so it closes the most recently shown popup.
     */
    final ResultsFragment fragment;
    PopupDismissListener (ResultsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        // Dismisses the popup shown by showRezumePopup; that popup must exist before this runs.
        fragment.rezumePopup.dismiss();
    }
}

/*
 * Number-picker change listener with an empty callback, so turning the picker triggers nothing by
 * itself.
 */
package com.renvato.liga1;

import android.widget.NumberPicker;

class PickerValueListener implements NumberPicker.OnValueChangeListener {
    final MainScreenActivity activity;

    PickerValueListener(MainScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
    }
}

/*
 * Confirm handler of the stage number-picker dialog. It treats the picked value as an index into
 * LeagueDataManager's stage list and passes that season's id to selectSeason. It then dismisses
 * the dialog whether or not a season was chosen.
 */
package com.renvato.liga1;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;

import com.renvato.liga1.model.Season;
import com.renvato.liga1.e.LeagueDataManager;

import java.util.ArrayList;

class PickerConfirmListener implements View.OnClickListener {
    final MainScreenActivity activity;
    final NumberPicker picker;
    final Dialog dialog;

    PickerConfirmListener(MainScreenActivity activity, NumberPicker picker, Dialog dialog) {
        this.activity = activity;
        this.picker = picker;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (picker != null) {
            int value = picker.getValue();
            ArrayList stages = LeagueDataManager.getInstance().getStages();
            if (stages != null && stages.size() != 0) {
                // The value is bounds-checked before use. With 3 stages, only values 0 to 2 select
                // a season, and any other value is ignored.
                if (value >= 0 && value < stages.size()) {
                    // The list is raw, so each element is cast to Season here.
                    int stageId = ((Season) stages.get(value)).getId();
                    activity.selectSeason(stageId);
                }
            }
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

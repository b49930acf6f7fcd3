package com.renvato.liga1;

import android.view.View;

import com.renvato.liga1.model.Team;
import com.renvato.liga1.e.PreferenceStore;

/**
 * Marks every team subscribed and saves them, but only when the checkbox is checked after the
 * click.
 */
class SelectAllClickListener implements View.OnClickListener {
    final ActivateNotificationsDialogActivity activity;
    final TeamGridAdapter adapter;

    SelectAllClickListener(ActivateNotificationsDialogActivity activity, TeamGridAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (activity.selectAllCheckBox.isChecked()) {
            for (Team team : activity.teams) {
                team.setSubscribed(true);
            }
            adapter.notifyDataSetChanged();
            // Saves the full team list, not the activity's selectedTeams list, which keeps its old
            // contents.
            PreferenceStore.getInstance().saveNotifiableTeams(activity.teams);
        }
    }
}

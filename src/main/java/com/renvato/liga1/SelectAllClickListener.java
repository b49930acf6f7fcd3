/*
 * Click handler for the notification dialog's "select all" checkbox. When the box is checked after
 * the click, it subscribes every team and redraws the grid. It then saves a new list holding all
 * teams as the selection, so later removals from the selection leave the team list intact.
 */
package com.renvato.liga1;

import android.view.View;

import com.renvato.liga1.model.Team;
import com.renvato.liga1.e.PreferenceStore;

import java.util.ArrayList;

class SelectAllClickListener implements View.OnClickListener {
    final ActivateNotificationsDialogActivity activity;
    final TeamGridAdapter adapter;

    SelectAllClickListener(ActivateNotificationsDialogActivity activity, TeamGridAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Unchecking the box changes neither the subscriptions nor the saved selection.
        if (activity.selectAllCheckBox.isChecked()) {
            for (Team team : activity.teams) {
                team.setSubscribed(true);
            }
            adapter.notifyDataSetChanged();
            // Every team becomes the selection, which is saved.
            activity.selectedTeams = new ArrayList<Team>(activity.teams);
            PreferenceStore.getInstance().saveNotifiableTeams(activity.selectedTeams);
        }
    }
}

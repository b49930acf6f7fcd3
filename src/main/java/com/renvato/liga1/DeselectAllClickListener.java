/*
 * Click handler for the notification dialog's "select none" checkbox. It acts only when the box is
 * checked after the click: it unsubscribes every team, redraws the grid through the adapter, and
 * persists an empty selection.
 */
package com.renvato.liga1;

import android.view.View;

import com.renvato.liga1.model.Team;
import com.renvato.liga1.e.PreferenceStore;

import java.util.ArrayList;

class DeselectAllClickListener implements View.OnClickListener {
    final ActivateNotificationsDialogActivity activity;
    final TeamGridAdapter adapter;

    DeselectAllClickListener(ActivateNotificationsDialogActivity activity, TeamGridAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Unchecking the box leaves subscriptions and the saved selection untouched.
        if (activity.selectNoneCheckBox.isChecked()) {
            for (Team team : activity.teams) {
                team.setSubscribed(false);
            }
            adapter.notifyDataSetChanged();
            // The selection becomes empty, and so does the stored set.
            activity.selectedTeams = new ArrayList<Team>();
            PreferenceStore.getInstance().saveNotifiableTeams(activity.selectedTeams);
        }
    }
}

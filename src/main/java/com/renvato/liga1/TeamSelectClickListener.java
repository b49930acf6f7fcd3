/*
 * Toggles one team's notification subscription from its grid cell. It flips the team's flag,
 * redraws the grid, and keeps the activity's selectedTeams in step by id. Deselecting removes the
 * first entry with that id. Selecting appends the team unless an entry with the same id is already
 * present, and creates the list if it was null. The resulting list is saved on every click.
 */
package com.renvato.liga1;

import android.view.View;

import com.renvato.liga1.model.Team;
import com.renvato.liga1.e.PreferenceStore;

import java.util.ArrayList;

class TeamSelectClickListener implements View.OnClickListener {
    final TeamGridAdapter adapter;
    final Team team;

    TeamSelectClickListener(TeamGridAdapter adapter, Team team) {
        this.adapter = adapter;
        this.team = team;
    }

    @Override
    public void onClick(View view) {
        if (team.isSubscribed()) {
            team.setSubscribed(false);
            adapter.notifyDataSetChanged();
            if (adapter.activity.selectedTeams != null) {
                for (int i = 0; i < adapter.activity.selectedTeams.size(); i++) {
                    // Matching by id finds the entry even when it is a different Team object for
                    // the same team. The break stops after one removal, before any index shifts
                    // can matter.
                    if (adapter.activity.selectedTeams.get(i).getId() == team.getId()) {
                        adapter.activity.selectedTeams.remove(i);
                        break;
                    }
                }
            }
        }
        else {
            team.setSubscribed(true);
            adapter.notifyDataSetChanged();

            if (adapter.activity.selectedTeams != null) {
                boolean duplicate = false;
                for (int i = 0; i < adapter.activity.selectedTeams.size(); i++) {
                    if (adapter.activity.selectedTeams.get(i).getId() == team.getId()) {
                        duplicate = true;
                        break;
                    }
                }
                // The duplicate check keeps one entry per id, even if the flag and the list had
                // drifted apart.
                if (!duplicate) {
                    adapter.activity.selectedTeams.add(team);
                }
            } else {
                adapter.activity.selectedTeams = new ArrayList<Team>();
                adapter.activity.selectedTeams.add(team);
            }
        }

        PreferenceStore.getInstance().saveNotifiableTeams(adapter.activity.selectedTeams);
    }
}

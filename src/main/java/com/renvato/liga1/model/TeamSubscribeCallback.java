package com.renvato.liga1.model;

import com.renvato.liga1.util.LoggedSaveCallback;

/**
 * Reports the outcome of subscribing to a team's channel.
 */
class TeamSubscribeCallback extends LoggedSaveCallback {

    /**
     * The team's name is fixed into the log text, e.g. "Done: subscribe to Nehir FK".
     */
    TeamSubscribeCallback(Team team) {
        super("subscribe to " + team.getName());
    }
}

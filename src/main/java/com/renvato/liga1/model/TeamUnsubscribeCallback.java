package com.renvato.liga1.model;

import com.renvato.liga1.util.LoggedSaveCallback;

/**
 * Reports the outcome of unsubscribing from a team's channel.
 */
class TeamUnsubscribeCallback extends LoggedSaveCallback {

    /**
     * A failure logs as "Failed to unsubscribe from <name>: <exception>".
     */
    TeamUnsubscribeCallback(Team team) {
        super("unsubscribe from " + team.getName());
    }
}

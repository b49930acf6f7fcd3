package com.renvato.liga1.model;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.renvato.liga1.util.AppLog;

/**
 * Reports the outcome of unsubscribing from a team's channel.
 */
class TeamUnsubscribeCallback implements SaveCallback {
    final Team team;

    TeamUnsubscribeCallback(Team team) {
        this.team = team;
    }

    @Override
    public void done(ParseException e) {
        if (e == null) {
            AppLog.info("Unsubscribed from " + team.getName());
        } else {
            AppLog.info("Failed to unsubscribe from " + team.getName() + ": " + e);
        }
    }
}

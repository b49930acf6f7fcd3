package com.renvato.liga1.model;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.renvato.liga1.util.AppLog;

/**
 * Reports the outcome of subscribing to a team's channel.
 */
class TeamSubscribeCallback implements SaveCallback {
    final Team team;

    TeamSubscribeCallback(Team team) {
        this.team = team;
    }

    @Override
    public void done(ParseException e) {
        if (e == null) {
            AppLog.info("Subscribed to " + team.getName());
        } else {
            AppLog.info("Failed to subscribe to " + team.getName() + ": " + e);
        }
    }
}

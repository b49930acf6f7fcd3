/*
 * Builds one goal from an entry of a match's scorers JSON, linking it to the parent Match and
 * resolving its team through LeagueDataManager at parse time. The scorer is not read from JSON; it
 * is attached later through setScorer. Goals order by their minute text.
 */
package com.renvato.liga1.model;

import java.io.Serializable;

import com.renvato.liga1.e.LeagueDataManager;

import org.json.JSONObject;

/**
 * Represents a goal event in a match.
 *
 */

public class GoalEvent implements Serializable, Comparable {
    private int id;
    private String minute;
    private boolean ownGoal;
    private int teamId;
    private int playerId;
    private boolean penalty;
    private Match match;
    private Team team;
    private PlayerStats scorer;


    public GoalEvent() {
    }

    public GoalEvent(JSONObject obj, Season season, Match match) {
        id = obj.optInt("id");
        minute = obj.optString("minute");
        // Only an exact value of 1 sets the flag; 0, a missing key or any other number leaves it
        // false. The penalityShot check below works the same way.
        if(obj.optInt("own_goal") == 1) {
            ownGoal = true;
        }
        teamId = obj.optInt("id_team");
        playerId = obj.optInt("id_jucator");

        if(obj.optInt("penalityShot") == 1) {
            penalty = true;
        }

        this.match = match;
        // The team is whatever findTeam returns for teamId while this object is built; later
        // changes in the manager do not update this field.
        team = LeagueDataManager.getInstance().findTeam(teamId);
    }

    public String getMinute() {
        return minute;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setScorer(PlayerStats scorer) {
        this.scorer = scorer;
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public void setOwnGoal(boolean ownGoal) {
        this.ownGoal = ownGoal;
    }

    public PlayerStats getScorer() {
        return scorer;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public boolean isOwnGoal() {
        return ownGoal;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public int getTeamId() {
        return teamId;
    }

    public boolean isPenalty() {
        return penalty;
    }

    @Override
    protected Object clone() {
        // The copy carries id, minute, player id, team id and own-goal flag; its match, team,
        // scorer and penalty flag keep their defaults.
        GoalEvent copy = new GoalEvent();
        copy.setId(this.id);
        copy.setMinute(this.minute);
        copy.setPlayerId(this.playerId);
        copy.setTeamId(this.teamId);
        copy.setOwnGoal(this.ownGoal);

        return copy;
    }

    @Override
    public int compareTo(Object another) {
        GoalEvent otherEvent = (GoalEvent)another;
        // Compares minute strings lexicographically, so "10" sorts before "9". A null minute, as
        // left by the no-arg constructor, throws NullPointerException.
        return this.getMinute().compareTo(otherEvent.getMinute());
    }
}

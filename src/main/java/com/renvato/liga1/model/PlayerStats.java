/*
 * Holds a player parsed from a season's player array together with a per-match goal tally. The
 * team is resolved through LeagueDataManager when the JSON constructor runs. Goal counts start
 * empty and grow only through recordGoal.
 */
package com.renvato.liga1.model;

import java.io.Serializable;
import java.util.HashMap;

import com.renvato.liga1.e.LeagueDataManager;

import org.json.JSONObject;

/**
 * Represents an overall goal-scoring performance for a specific player
 *
 */
public class PlayerStats implements Serializable{
    private int id;
    private int teamId;
    private String name;
    private Team team;
    private HashMap goalCounts;

    public PlayerStats() {
        goalCounts = new HashMap();
    }

    public PlayerStats(JSONObject obj) {
        id = obj.optInt("id");
        name = obj.optString("name");
        teamId = obj.optInt("id_team");
        team = LeagueDataManager.getInstance().findTeam(teamId);
        goalCounts = new HashMap();
    }

    public HashMap getGoalCounts() {
        return goalCounts;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Counts goals keyed by the Match object. Match does not override equals or hashCode, so a
     * cloned match is a separate key. Calling this twice with the same match stores 2.
     */
    public void recordGoal(Match match) {
        if(goalCounts == null) {
            goalCounts = new HashMap();
        }
        if(goalCounts.containsKey(match)) {
            int oldValue = (Integer)goalCounts.get(match);
            oldValue++;
            goalCounts.put(match,oldValue);
        }
        else {
            goalCounts.put(match,1);
        }
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public String getName() {
        return name;
    }

    public Team getTeam() {
        return team;
    }

    public int getTeamId() {
        return teamId;
    }

    @Override
    protected Object clone() {
        // The copy gets an empty goal map from the no-arg constructor, so tallies are not carried
        // over; the team is copied through its clone when present.
        PlayerStats copy = new PlayerStats();
        copy.setId(this.id);
        copy.setName(this.name);
        copy.setTeamId(this.teamId);
        if(this.team != null) {
            copy.setTeam((Team)this.team.clone());
        }

        return copy;
    }
}

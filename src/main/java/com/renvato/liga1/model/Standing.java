/*
 * Accumulates one team's table figures, which LeagueDataManager adds match by match, and orders
 * entries so a sort puts them in league position. setTeam seeds the points with the team's penalty
 * count. It must therefore be called before any addPoints, or the points added earlier are lost.
 */
package com.renvato.liga1.model;

import java.io.Serializable;

/**
 * Represents an entry in the standings list.
 */
public class Standing implements Serializable, Comparable {

    /**
     * Set only through setTeam, which also resets the points.
     */
    private Team team;
    private int points;
    private int played;
    private int goalsFor;
    private int goalsAgainst;
    private int wins;
    private int draws;
    private int losses;
    private int truth;


    public Team getTeam() {
        return team;
    }

    public void setTeam(Team team) {
        this.team = team;
        // Overwrites the points rather than adding to them. With a penalty count of -2 the entry
        // starts at -2, and a later 3-point win leaves it on 1.
        points = team.getPenaltyCount();
    }

    public int getPoints() {
        return points;
    }

    public void addPoints(int points) {
        this.points += points;
    }

    public int getPlayed() {
        return played;
    }

    public void addPlayed(int played) {
        this.played += played;
    }



    public void addWins(int wins) {
        this.wins += wins;
    }

    /**
     * Orders entries so that the higher one sorts first: more points, then the larger goal
     * difference, then more goals scored, then the team name in ascending order. A negative result
     * means this entry ranks above the other.
     */
    @Override
    public int compareTo(Object another)
    {
        //first points, then goal difference
        int outcome = -1;

        Standing otherStanding = (Standing)another;
        if(this.points > otherStanding.getPoints())
        {
            outcome = -1;
        }
        else if(this.points < otherStanding.getPoints()) {
            outcome = 1;
        }
        else if(this.getGoalsFor() - this.getGoalsAgainst() > otherStanding.getGoalsFor() - otherStanding.getGoalsAgainst()) {
            outcome = -1;
        }
        else if(this.getGoalsFor() - this.getGoalsAgainst() < otherStanding.getGoalsFor() - otherStanding.getGoalsAgainst()) {
            outcome = 1;
        } else if(this.getGoalsFor() > otherStanding.getGoalsFor()) {
            outcome = -1;
        } else if(this.getGoalsFor() < otherStanding.getGoalsFor()) {
            outcome = 1;
        } else {
            // Reached only when points, goal difference and goals for all tie. String.compareTo
            // orders names by character code, so letter case affects the order.
            outcome = this.getTeam().getName().compareTo(otherStanding.getTeam().getName()); // alphabetical
        }
        return outcome;
    }

    public int getGoalsFor() {
        return goalsFor;
    }

    public void addGoalsFor(int goalsFor) {
        this.goalsFor += goalsFor;
    }

    public int getGoalsAgainst() {
        return goalsAgainst;
    }

    public void addGoalsAgainst(int goalsAgainst) {
        this.goalsAgainst += goalsAgainst;
    }

    public int getWins() {
        return wins;
    }

    public void addLosses(int losses) {
        this.losses += losses;
    }

    public int getDraws() {
        return draws;
    }

    public void addTruth(int truth) {
        this.truth += truth;
    }

    public int getLosses() {
        return losses;
    }

    public void addDraws(int draws) {
        this.draws += draws;
    }

    public int getTruth() {
        return truth;
    }
}

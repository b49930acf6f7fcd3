package com.renvato.liga1.model;

import java.io.Serializable;

/**
 * Represents an entry in the standings list.
 */
public class Standing implements Serializable, Comparable {

    private Team team;
    private int points;
    private int goalsFor;
    private int wins;
    private int losses;
    private int goalsAgainst;
    private int played;
    private int draws;
    private int rank;


    public Team getTeam() {
        return team;
    }

    public void setTeam(Team team) {
        this.team = team;
        // Points start at the team's penalty count and are overwritten here, so setTeam must run
        // before any addPoints call.
        points = team.getPenaltyCount();
    }

    public int getPoints() {
        return points;
    }

    public void addPoints(int points) {
        this.points += points;
    }

    public int getGoalsFor() {
        return goalsFor;
    }

    public void addGoalsFor(int goals) {
        goalsFor += goals;
    }



    public void addGoalsAgainst(int goals) {
        goalsAgainst += goals;
    }

    /**
     * Orders entries so that the higher one sorts first: more points, then the larger wins minus
     * losses, then more wins, then the team name in ascending order. A negative result means this
     * entry ranks above the other.
     */
    @Override
    public int compareTo(Object another)
    {
        //first points, then goal difference
        int outcome = -1;

        // Comparing with anything that is not a Standing throws ClassCastException.
        Standing otherStanding = (Standing)another;
        if(this.points > otherStanding.getPoints())
        {
            outcome = -1;
        }
        else if(this.points < otherStanding.getPoints()) {
            outcome = 1;
        }
        else if(this.getWins() - this.getLosses() > otherStanding.getWins() - otherStanding.getLosses()) {
            outcome = -1;
        }
        else if(this.getWins() - this.getLosses() < otherStanding.getWins() - otherStanding.getLosses()) {
            outcome = 1;
        } else if(this.getWins() > otherStanding.getWins()) {
            outcome = -1;
        } else if(this.getWins() < otherStanding.getWins()) {
            outcome = 1;
        } else {
            // Both teams must be set and have non-null names, or this throws.
            outcome = this.getTeam().getName().compareTo(otherStanding.getTeam().getName()); // alphabetical
        }
        return outcome;
    }

    public int getWins() {
        return wins;
    }

    public void addWins(int wins) {
        this.wins += wins;
    }

    public int getLosses() {
        return losses;
    }

    public void addLosses(int losses) {
        this.losses += losses;
    }

    public int getGoalsAgainst() {
        return goalsAgainst;
    }

    public void addDraws(int draws) {
        this.draws += draws;
    }

    public int getPlayed() {
        return played;
    }

    public void addRank(int rank) {
        this.rank += rank;
    }

    public int getDraws() {
        return draws;
    }

    public void addPlayed(int played) {
        this.played += played;
    }

    public int getRank() {
        return rank;
    }
}

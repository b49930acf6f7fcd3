package com.renvato.liga1.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Represents the ranking information for one goal scorer in a season
 *
 */
public class ScorerRank implements Serializable,Comparable {
    private PlayerStats player;
    private ArrayList goals;
    private ArrayList penaltyGoals;

    public PlayerStats getPlayer() {
        return player;
    }

    public void setPenaltyGoals(ArrayList penaltyGoals) {
        this.penaltyGoals = penaltyGoals;
    }

    /**
     * The list is created lazily, so getGoals returns null until the first add.
     */
    public void addGoal(GoalEvent goalEvent){
        if(goals == null) {
            goals = new ArrayList();
        }
        goals.add(goalEvent);
    }

    public void setPlayer(PlayerStats player) {
        this.player = player;
    }

    public ArrayList getPenaltyGoals() {
        return penaltyGoals;
    }

    public void setGoals(ArrayList goals) {
        this.goals = goals;
    }

    public void addPenaltyGoal(GoalEvent goalEvent){
        if(penaltyGoals == null) {
            penaltyGoals = new ArrayList();
        }
        penaltyGoals.add(goalEvent);
    }

    public ArrayList getGoals() {
        return goals;
    }

    /**
     * More goals sort first. A null list sorts before any non-null one, even an empty list.
     * Penalty goals are never compared.
     */
    @Override
    public int compareTo(Object another) {
        ScorerRank otherRank = (ScorerRank)another;
        if(this.goals != null || otherRank.getGoals() != null) {
            if(this.goals == null) {
                return -1;
            }
            else if(otherRank.getGoals() == null) {
                return 1;
            }

            if(this.goals.size() > otherRank.getGoals().size()) {
                return -1;
            }
            else if(this.goals.size() < otherRank.getGoals().size()) {
                return 1;
            }
        }
        return 0;
    }
}

package com.renvato.liga1.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Represents the ranking information for one goal scorer in a season
 *
 */
public class ScorerRank implements Serializable,Comparable {
    private PlayerStats player;
    private ArrayList primaryEvents;
    private ArrayList secondaryEvents;

    public PlayerStats getPlayer() {
        return player;
    }

    public void setSecondaryEvents(ArrayList secondaryEvents) {
        this.secondaryEvents = secondaryEvents;
    }

    /**
     * The list is created lazily, so getPrimaryEvents returns null until the first add.
     */
    public void addPrimaryEvent(GoalEvent goalEvent){
        if(primaryEvents == null) {
            primaryEvents = new ArrayList();
        }
        primaryEvents.add(goalEvent);
    }

    public void setPlayer(PlayerStats player) {
        this.player = player;
    }

    public ArrayList getSecondaryEvents() {
        return secondaryEvents;
    }

    public void setPrimaryEvents(ArrayList primaryEvents) {
        this.primaryEvents = primaryEvents;
    }

    public void addSecondaryEvent(GoalEvent goalEvent){
        if(secondaryEvents == null) {
            secondaryEvents = new ArrayList();
        }
        secondaryEvents.add(goalEvent);
    }

    public ArrayList getPrimaryEvents() {
        return primaryEvents;
    }

    /**
     * More primary events sorts first. A null list sorts before any non-null one, even an empty
     * list. Secondary events are never compared.
     */
    @Override
    public int compareTo(Object another) {
        ScorerRank otherRank = (ScorerRank)another;
        if(this.primaryEvents != null || otherRank.getPrimaryEvents() != null) {
            if(this.primaryEvents == null) {
                return -1;
            }
            else if(otherRank.getPrimaryEvents() == null) {
                return 1;
            }

            if(this.primaryEvents.size() > otherRank.getPrimaryEvents().size()) {
                return -1;
            }
            else if(this.primaryEvents.size() < otherRank.getPrimaryEvents().size()) {
                return 1;
            }
        }
        return 0;
    }
}

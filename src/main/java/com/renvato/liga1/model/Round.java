/*
 * Holds one round of a league season parsed from JSON, with its date turned into epoch
 * milliseconds. Rounds order by their order field only, and Match.compareTo groups fixtures by
 * that same value. seqNumber is not read from JSON and is set only through its setter.
 */
package com.renvato.liga1.model;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * Represent one round of matches with its complete details
 *
 */
public class Round implements Serializable,Comparable {
    private int id;
    private int leagueId;
    private int order;
    private String number;
    private int year;
    private String leagueName;
    private String date;
    private long timestamp;
    private boolean ignored;
    private int seqNumber;

    public Round() {
    }

    public Round(JSONObject obj) {
        id = obj.optInt("id");
        order = obj.optInt("order");
        leagueId = obj.optInt("ID_league");
        leagueName = obj.optString("league");
        year = obj.optInt("year");
        date = obj.optString("date");
        number = obj.optString("number");

        // Any nonzero value marks the round as ignored, so 2 counts the same as 1; a missing key
        // reads as 0.
        ignored = obj.optInt("is_ignored_on_table") != 0;

        // Strict parsing rejects out-of-range fields such as month 13 instead of rolling them
        // over. The date is read in the device's default timezone, not the league timezone that
        // Match uses.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        sdf.setLenient(false);
        try {
            Date parsedDate = sdf.parse(date);
            timestamp = parsedDate.getTime();
        } catch (ParseException e) {
            // On a parse failure, such as a missing date, timestamp keeps its default of 0.
            e.printStackTrace();
        }
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getId() {
        return id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getOrder() {
        return order;
    }

    public void setLeagueId(int leagueId) {
        this.leagueId = leagueId;
    }

    public boolean isIgnored() {
        return ignored;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getNumber() {
        return number;
    }

    public void setSeqNumber(int seqNumber) {
        this.seqNumber = seqNumber;
    }

    public int getSeqNumber() {
        return seqNumber;
    }

    @Override
    protected Object clone() {
        // The copy carries id, order, league id and name, year, date and timestamp; number, the
        // ignored flag and seqNumber keep their defaults.
        Round copy = new Round();
        copy.setId(this.id);
        copy.setOrder(this.order);
        copy.setLeagueId(this.leagueId);
        copy.setLeagueName(this.leagueName);
        copy.setYear(this.year);
        copy.setDate(this.date);
        copy.setTimestamp(this.timestamp);

        return copy;
    }

    @Override
    public int compareTo(Object another) {
        Round otherRound = (Round)another;
        // Equal order values compare as 0 whatever the ids or dates.
        if(getOrder() > otherRound.getOrder()) {
            return 1;
        }
        else if(getOrder() < otherRound.getOrder()) {
            return -1;
        }
        return 0;
    }
}

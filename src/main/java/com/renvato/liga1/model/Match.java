/*
 * Holds one fixture parsed from a season's matches JSON: score, status, team ids, round, scorers,
 * and a date kept both as display text and as epoch milliseconds. Both date forms come from the
 * same string, read in the timezone held by LeagueDataManager. The round is also looked up there
 * by stage, so the manager's state at parse time shapes each match. compareTo defines list order
 * by round, then status, then time.
 */
package com.renvato.liga1.model;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import com.renvato.liga1.e.LeagueDataManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represent one match with its complete details
 *
 */


public class Match implements Serializable, Comparable {
    private int homeGoals;
    private int awayGoals;
    private String displayDate;
    private long timestamp;
    private Round round;
    private int stage;
    private Season season;
    private Team homeTeam;
    private Team awayTeam;
    private int id;
    private int matchStatus;
    private String statusText;
    private int awayTeamId;
    private int homeTeamId;
    private String tvPost;
    private String videoUrl;
    private String liveMinute;
    /**
     * Null unless the JSON carried a non-empty scorers array.
     */
    private ArrayList<GoalEvent> scorers;

    public Match() {

    }

    public Match(JSONObject obj, Season season) {

        id = obj.optInt("id");
        // optString yields an empty string for a missing key, which fails parsing; both derived
        // date values then fall back to the current time.
        String date = obj.optString("date");
        displayDate = formatDate(date);
        timestamp = parseTimestamp(date);
        matchStatus = obj.optInt("matchStatus");
        homeGoals = obj.optInt("homeGoals");
        awayGoals = obj.optInt("awayGoals");
        stage = obj.optInt("stage");
        tvPost = obj.optString("tvPost");
        videoUrl = obj.optString("videoUrl");
        if (videoUrl != null && videoUrl.compareTo("") != 0) {
            if (!videoUrl.startsWith("http")) {
                videoUrl = "http://" + videoUrl;
            }

        }


        homeTeamId = obj.optInt("homeTeamID");
        awayTeamId = obj.optInt("awayTeamID");
        liveMinute = obj.optString("liveMinute");
        // The round is resolved from stage through LeagueDataManager at construction time. If the
        // lookup gives null, compareTo treats this match as equal to any other.
        round = LeagueDataManager.getInstance().findRound(stage);


        JSONArray array = obj.optJSONArray("scorers");
        if (array != null && array.length() > 0) {
            scorers = new ArrayList<GoalEvent>();
            try {
                for (int i = 0; i < array.length(); i++) {
                    // Each goal receives this match while it is still being constructed. A
                    // non-object entry stops the loop and keeps the goals read so far.
                    scorers.add(new GoalEvent(array.getJSONObject(i), season, this));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public void setScorers(ArrayList<GoalEvent> scorers) {
        this.scorers = scorers;
    }


    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the manager's timezone when one is set, otherwise in the
     * device default, and renders it as "dd MMM HH:mm" in the default zone and locale. On a parse
     * failure the current time is formatted instead.
     */
    public String formatDate(String date) {
        SimpleDateFormat fromFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if(LeagueDataManager.getInstance().getSeasonName() != null){
            fromFormat.setTimeZone(TimeZone.getTimeZone(LeagueDataManager.getInstance().getSeasonName()));
        }

        SimpleDateFormat toFormat = new SimpleDateFormat("dd MMM HH:mm");
        Date fromDate = new Date();
        try {
            fromDate = fromFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String formattedDate = toFormat.format(fromDate);
        return formattedDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setRound(Round round) {
        this.round = round;
    }

    public void setSeason(Season season) {
        this.season = season;
    }

    public void setHomeTeam(Team homeTeam) {
        this.homeTeam = homeTeam;
    }

    public int getStage() {
        return stage;
    }

    public long parseTimestamp(String date) {
        SimpleDateFormat fromFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Uses the same input pattern and timezone as formatDate, so displayDate and timestamp
        // describe the same instant when parsing succeeds.
        if(LeagueDataManager.getInstance().getSeasonName() != null){
            fromFormat.setTimeZone(TimeZone.getTimeZone(LeagueDataManager.getInstance().getSeasonName()));
        }

        SimpleDateFormat toFormat = new SimpleDateFormat("dd MMM HH:mm");
        Date fromDate = new Date();
        try {
            fromDate = fromFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Epoch milliseconds; on a parse failure this is the current time, not zero.
        return fromDate.getTime();
    }

    public void setHomeGoals(int homeGoals) {
        this.homeGoals = homeGoals;
    }

    public void setAwayTeam(Team awayTeam) {
        this.awayTeam = awayTeam;
    }

    public Round getRound() {
        return round;
    }

    public void setAwayGoals(int awayGoals) {
        this.awayGoals = awayGoals;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    public int getHomeGoals() {
        return homeGoals;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }

    public int getAwayGoals() {
        return awayGoals;
    }

    public void setAwayTeamId(int awayTeamId) {
        this.awayTeamId = awayTeamId;
    }

    public Team getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeamId(int homeTeamId) {
        this.homeTeamId = homeTeamId;
    }

    public Team getAwayTeam() {
        return awayTeam;
    }

    public int getMatchStatus() {
        return matchStatus;
    }

    public int getAwayTeamId() {
        return awayTeamId;
    }

    public int getHomeTeamId() {
        return homeTeamId;
    }

    public ArrayList getScorers() {
        return scorers;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTvPost() {
        return tvPost;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getLiveMinute() {
        return liveMinute;
    }

    @Override
    protected Object clone() {
        Match copy = new Match();
        copy.setId(this.id);
        copy.setDisplayDate(this.displayDate);
        copy.setTimestamp(this.timestamp);
        // The round reference is shared with the original, while teams, season and each goal are
        // copied through their own clone methods.
        copy.setRound(this.round);
        copy.setHomeGoals(this.homeGoals);
        copy.setAwayGoals(this.awayGoals);
        copy.setMatchStatus(this.matchStatus);
        copy.setStatusText(this.statusText);
        copy.setAwayTeamId(this.awayTeamId);
        copy.setHomeTeamId(this.homeTeamId);
        if(this.awayTeam != null) {
            copy.setAwayTeam((Team) this.awayTeam.clone());
        }
        if(this.homeTeam != null) {
            copy.setHomeTeam((Team) this.homeTeam.clone());
        }

        if(this.season != null) {
            copy.setSeason((Season)this.season.clone());
        }


        if(this.scorers != null) {
            ArrayList eventsArray = new ArrayList();
            // GoalEvent.clone leaves the match link null, so copied goals do not point back to
            // this copy.
            for (GoalEvent event: this.scorers){
                eventsArray.add(event.clone());
            }
            copy.setScorers(eventsArray);
        }

        return copy;
    }

    @Override
    public int compareTo(Object another) {
        Match otherMatch = (Match)another;

        // If either round is null, the whole comparison returns 0.
        if(this.round != null && otherMatch.round != null) {
            // Rounds are ordered by their order value before status or time is looked at.
            if (this.round.getOrder() > otherMatch.round.getOrder()) {
                return 1;
            }
            else if (this.round.getOrder() < otherMatch.round.getOrder()) {
                return -1;
            }
            else if(this.round.getOrder() == otherMatch.round.getOrder()) {
                // Within one round, status 1 sorts before every other status, and status 0 before
                // every status except 1. Two status 1 or two status 0 matches go in ascending
                // time, two status 2 matches in descending time, and equal times or other status
                // pairs give 0. Example: status 2 matches at 2000 and 1000 ms sort 2000 first.
                if(this.getMatchStatus() == otherMatch.getMatchStatus() && this.getMatchStatus() == 1) {
                    if (this.getTimestamp() < otherMatch.getTimestamp())
                        return -1;
                    else if (this.getTimestamp() > otherMatch.getTimestamp())
                        return 1;
                }
                else if(this.getMatchStatus()==1){
                    return -1;
                }
                else if(otherMatch.getMatchStatus() == 1) {
                    return 1;
                }
                else if(this.getMatchStatus() == otherMatch.getMatchStatus() && this.getMatchStatus() == 0) {
                    if (this.getTimestamp() < otherMatch.getTimestamp())
                        return -1;
                    else if (this.getTimestamp() > otherMatch.getTimestamp())
                        return 1;
                }
                else if(this.getMatchStatus()==0){
                    return -1;
                }
                else if(otherMatch.getMatchStatus() == 0) {
                    return 1;
                }
                else if(this.getMatchStatus() == otherMatch.getMatchStatus() && this.getMatchStatus() == 2) {
                    if (this.getTimestamp() < otherMatch.getTimestamp())
                        return 1;
                    else if (this.getTimestamp() > otherMatch.getTimestamp())
                        return -1;
                }
                else return 0;
            }
        }
        return 0;
    }
}

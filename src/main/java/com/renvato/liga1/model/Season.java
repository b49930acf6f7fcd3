/*
 * Parses one league season from JSON: its settings, its start date, and the rounds, matches, teams
 * and players it contains, each built by the matching model constructor. The lists are parsed in
 * that order, and each Match receives this Season while the constructor is still running. A Season
 * made with the no-arg constructor is a placeholder, and that includes every copy made by clone.
 */
package com.renvato.liga1.model;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents one entire season for a specific league
 *
 */
public class Season implements Serializable{
    private int id;
    private String name;
    private String startDate;
    private int preliminaries;
    private int downgrade;
    private int champions;
    private int europaLeague;
    private long startTimestamp;
    private ArrayList rounds;
    /**
     * True only for objects built by the no-arg constructor, so isPlaceholder separates seasons
     * parsed from JSON from empty or copied ones.
     */
    private boolean placeholder;
    private ArrayList teams;
    private ArrayList matches;
    private ArrayList players;
    private boolean splitPoints;
    private boolean hasScorers;
    private int regularRounds;

    public Season() {
        placeholder = true;
    }

    public Season(JSONObject obj) {
        placeholder = false;
        id = obj.optInt("id");
        name = obj.optString("league_name");
        startDate = obj.optString("start_date");
        champions = obj.optInt("champions_league");
        preliminaries = obj.optInt("preliminaries");
        europaLeague = obj.optInt("europa_league");
        downgrade = obj.optInt("downgrade");

        // Only an exact 1 enables scorers, whereas split_points below treats any nonzero value as
        // true.
        if(obj.optInt("has_scorers") == 1) {
            hasScorers = true;
        }

        regularRounds = obj.optInt("number_of_regular_rounds");
        splitPoints = obj.optInt("split_points") == 0 ? false: true;

        // Strict yyyy-MM-dd parsing in the default timezone; on failure startTimestamp stays 0.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        sdf.setLenient(false);
        try {
            Date parsedDate = sdf.parse(startDate);
            startTimestamp = parsedDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Each list is created only for a present, non-empty array, so its getter returns null
        // otherwise, never an empty list. A non-object entry ends that list's loop but keeps its
        // earlier entries, and the later lists are still parsed.
        JSONArray array = obj.optJSONArray("rounds");
        if(array!=null && array.length()>0) {
            rounds = new ArrayList<Round>();
            try {
                for(int i = 0; i < array.length(); i++){
                    rounds.add(new Round(array.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Matches are parsed after rounds but before teams. Their round and team links come from
        // LeagueDataManager rather than from the lists held here.
        array = obj.optJSONArray("matches");
        if(array!=null && array.length()>0) {
            matches = new ArrayList<Match>();
            try {
                for(int i = 0; i < array.length(); i++){
                    matches.add(new Match(array.getJSONObject(i), this));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        array = obj.optJSONArray("teams");
        if(array!=null && array.length()>0) {
            teams = new ArrayList<Team>();
            try {
                for(int i = 0; i < array.length(); i++){
                    teams.add(new Team(array.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Players are read from the singular key "player"; each resolves its team through
        // LeagueDataManager.
        array = obj.optJSONArray("player");
        if(array!=null && array.length()>0) {
            players = new ArrayList<PlayerStats>();
            try {
                for(int i = 0; i < array.length(); i++){
                    players.add(new PlayerStats(array.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    public int getId() {
        return id;
    }


    public void setId(int id) {
        this.id = id;
    }
    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRounds(ArrayList rounds) {
        this.rounds = rounds;
    }

    public String getName() {
        return name;
    }

    public void setChampionsLeague(int champions) {
        this.champions = champions;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTeams(ArrayList teams) {
        this.teams = teams;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public void setPreliminaries(int preliminaries) {
        this.preliminaries = preliminaries;
    }

    public void setMatches(ArrayList matches) {
        this.matches = matches;
    }

    public int getChampionsLeague() {
        return champions;
    }

    public void setEuropaLeague(int europaLeague) {
        this.europaLeague = europaLeague;
    }

    public void setPlayers(ArrayList players) {
        this.players = players;
    }

    public int getPreliminaries() {
        return preliminaries;
    }

    public void setDowngrade(int downgrade) {
        this.downgrade = downgrade;
    }

    public int getEuropaLeague() {
        return europaLeague;
    }

    public int getDowngrade() {
        return downgrade;
    }

    public ArrayList getRounds() {
        return rounds;
    }

    public ArrayList getTeams() {
        return teams;
    }

    public ArrayList getMatches() {
        return matches;
    }

    public ArrayList getPlayers() {
        return players;
    }

    public boolean hasScorers() {
        return hasScorers;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }

    @Override
    public Object clone() {
        // The copy is built with the no-arg constructor, so isPlaceholder returns true for it. Its
        // has-scorers, split-points and regular-round values keep their defaults.
        Season copy = new Season();
        copy.setId(this.id);
        copy.setName(this.name);
        copy.setStartDate(this.startDate);
        copy.setStartTimestamp(this.startTimestamp);
        copy.setPreliminaries(this.preliminaries);
        copy.setDowngrade(this.downgrade);
        copy.setChampionsLeague(this.champions);
        copy.setEuropaLeague(this.europaLeague);
        // Every list is rebuilt from element clones rather than shared, but Match clones still
        // share their Round objects with the original.
        if(this.rounds != null) {
            ArrayList roundsArray = new ArrayList();
            for (Round round: (ArrayList<Round>)this.rounds){
                roundsArray.add(round.clone());
            }
            copy.setRounds(roundsArray);
        }

        if(this.teams != null) {
            ArrayList teamsArray = new ArrayList();
            for (Team team: (ArrayList<Team>)this.teams){
                teamsArray.add(team.clone());
            }
            copy.setTeams(teamsArray);
        }

        if(this.matches != null) {
            ArrayList matchesArray = new ArrayList();
            for (Match match: (ArrayList<Match>)this.matches){
                matchesArray.add(match.clone());
            }
            copy.setMatches(matchesArray);
        }

        if(this.players != null) {
            ArrayList playersArray = new ArrayList();
            for (PlayerStats player: (ArrayList<PlayerStats>)this.players){
                playersArray.add(player.clone());
            }
            copy.setPlayers(playersArray);
        }
        return copy;
    }
}

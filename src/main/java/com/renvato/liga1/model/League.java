/*
 * Parses a league JSON object into id, name and its list of Season objects. As a side effect it
 * pushes the league's timezone and language into the LeagueDataManager singleton. Because those
 * calls run before the seasons array is parsed, Match date parsing inside each season already sees
 * this league's timezone.
 */
package com.renvato.liga1.model;

import java.io.Serializable;
import java.util.ArrayList;

import com.renvato.liga1.e.LeagueDataManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents one league.
 *
 */
public class League implements Serializable {
    private int id;
    private ArrayList seasons;
    private String name;
    private String timezone;
    private String language;

    public League() {
    }

    public League(JSONObject obj) {

        id = obj.optInt("id");
        name = obj.optString("name");
        timezone = obj.optString("timezone");
        language = obj.optString("language");
        // The timezone string is stored through setSeasonName; Match.formatDate and parseTimestamp
        // read it back with getSeasonName and use it as a TimeZone id.
        LeagueDataManager.getInstance().setSeasonName(timezone);
        LeagueDataManager.getInstance().setSessionKey(language);
        JSONArray array = obj.optJSONArray("seasons");
        // seasons stays null when the array is absent or empty. A non-object entry stops the loop,
        // keeping the seasons parsed before it.
        if(array!=null && array.length()>0) {
            seasons = new ArrayList<Season>();
            try {
                for(int i = 0; i < array.length(); i++){
                    seasons.add(new Season(array.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    public ArrayList getSeasons() {
        return seasons;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeasons(ArrayList seasons) {
        this.seasons = seasons;
    }

    @Override
    protected Object clone() {
        League copy = new League();
        copy.setId(this.id);
        copy.setName(this.name);


        // Each season is copied with Season.clone, so the copy shares no season list with the
        // original; timezone and language are not carried over.
        if(this.seasons != null) {
            ArrayList seasonArray = new ArrayList();
            for (Season season: (ArrayList<Season>)this.seasons){
                seasonArray.add(season.clone());
            }
            copy.setSeasons(seasonArray);
        }

        return copy;
    }
}

/*
 * Holds a team's names, id, penalty figures, logo addresses and push subscription state, and can
 * be built from a JSON object. The JSON constructor uses opt lookups, so a missing key gives 0 for
 * numbers and an empty string for text instead of throwing. updateSubscription first changes the
 * local flag. It then reports the change to analytics and registers or drops the team's push
 * channel in the background.
 */
package com.renvato.liga1.model;

import com.renvato.liga1.Liga1Application;
import com.renvato.liga1.TrackerType;
import com.renvato.liga1.e.LeagueDataManager;
import com.parse.ParsePush;
import com.google.android.gms.analytics.HitBuilders;

import java.io.Serializable;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Represents a team.
 */
public class Team implements Serializable {

    private String name;
    private String shortName;
    private String nativeName;
    private String nativeShortName;

    private int id;
    private int penalties;
    private int penaltyCount;
    private String smallLogoUrl;
    private String mediumLogoUrl;

    private boolean subscribed;


    public Team() {}

    public Team(JSONObject jsonObject) {
        id = jsonObject.optInt("id");
        name = jsonObject.optString("name");
        shortName = jsonObject.optString("short_name");
        nativeName = jsonObject.optString("nativ_name");
        nativeShortName = jsonObject.optString("nativ_name_short");
        penalties = jsonObject.optInt("penalties");
        // Each logo address is a fixed prefix, then the team id, then the file name from the JSON.
        // For id 7 and file a.png the path ends in /7/a.png.
        smallLogoUrl = "http://media.example/logo/small/" + id + "/" +
                jsonObject.optString("logo_small");
        mediumLogoUrl = "http://media.example/logo/medium/" + id + "/" +
                jsonObject.optString("logo_medium");

        // Reads the same key as penalties. Standing.setTeam takes this value as the starting
        // points.
        penaltyCount = jsonObject.optInt("penalties");
    }

    public String getName() {
        String language = Locale.getDefault().getLanguage();
        return LeagueDataManager.getInstance().getSeasonName() != null && language != null ? name : name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public int getId() {
        return id;
    }


    public void setPenalties(int penalties) {
        this.penalties = penalties;
    }

    public void setSmallLogoUrl(String smallLogoUrl) {
        this.smallLogoUrl = smallLogoUrl;
    }


    public String getLogoUrl() {
        return smallLogoUrl;
    }

    public String getMediumLogoUrl() {
        return mediumLogoUrl;
    }

    public void setMediumLogoUrl(String mediumLogoUrl) {
        this.mediumLogoUrl = mediumLogoUrl;
    }




    public String getShortName() {
        Locale.getDefault().getLanguage();
        return LeagueDataManager.getInstance().getSeasonName() == null ? shortName : shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public int getPenaltyCount() {
        return penaltyCount;
    }

    @Override
    protected Object clone() {
        // Builds a new Team through its setters, copying name, short name, id, penalties, both
        // logo addresses and the subscription flag. The native names and penaltyCount stay at
        // their defaults.
        Team otherTeam = new Team();
        otherTeam.setName(this.name);
        otherTeam.setShortName(this.shortName);
        otherTeam.setId(this.id);
        otherTeam.setPenalties(this.penalties);
        otherTeam.setSmallLogoUrl(this.smallLogoUrl);
        otherTeam.setMediumLogoUrl(this.mediumLogoUrl);
        otherTeam.setSubscribed(this.subscribed);
        return otherTeam;
    }


    public void updateSubscription(boolean status) {
        // The flag is set before any of the calls below, so it keeps the new value even when a
        // later call throws.
        this.subscribed = status;
        try {
            if(status) {
                Liga1Application.getInstance().getTracker(TrackerType.APP_TRACKER).
                        send(new HitBuilders.EventBuilder().setCategory("notifications").setAction("selectOne").setLabel(name).build());
                // The channel name is t_ followed by the id, so team 42 uses t_42. The callback is
                // given this team.
                ParsePush.subscribeInBackground("t_" + String.valueOf(this.id), new TeamSubscribeCallback(this));
            } else {
                Liga1Application.getInstance().getTracker(TrackerType.APP_TRACKER).
                        send(new HitBuilders.EventBuilder().setCategory("notifications").setAction("unselectOne").setLabel(name).build());
                ParsePush.unsubscribeInBackground("t_" + String.valueOf(this.id), new TeamUnsubscribeCallback(this));
            }
        } catch(IllegalArgumentException ex) {
            // An IllegalArgumentException from the tracker or push calls is printed and reported
            // as a failure event labelled with the team name.
            ex.printStackTrace();
            Liga1Application.getInstance().getTracker(TrackerType.APP_TRACKER).
                    send(new HitBuilders.EventBuilder().setCategory("notifications").setAction("selectOneFail").setLabel(name).build());
        }

    }


}

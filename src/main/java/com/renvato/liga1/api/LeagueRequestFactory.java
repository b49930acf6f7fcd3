/*
 * Lazily created singleton that turns league and season ids into POST requests carrying a small
 * JSON body. Each factory method returns an unsent CachingJsonRequest wired to the caller's
 * listeners with a cache lifetime of 60. The caller must still add it to a Volley queue.
 */
package com.renvato.liga1.api;

import com.android.volley.Request;
import com.android.volley.ErrorListener;
import com.android.volley.Listener;

import org.json.JSONException;
import org.json.JSONObject;

public class LeagueRequestFactory {

    private static LeagueRequestFactory instance = null;
    /**
     * Passed as cacheTimeout to every request built here.
     */
    private final int timeout = 60;

    private LeagueRequestFactory() {

    }

    public static LeagueRequestFactory getInstance() {
        if (instance == null) {
            instance = new LeagueRequestFactory();
        }
        return instance;
    }

    public CachingJsonRequest getSeasonRequest(int leagueId, int seasonId, Listener responseListener, ErrorListener errorListener) {
        JSONObject jsonObj = new JSONObject();
        // If a put fails, the exception is printed and the request is still built with whatever
        // keys were added before it.
        try {
            jsonObj.put("id_league", leagueId);
            jsonObj.put("id_season", seasonId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new CachingJsonRequest(Request.Method.POST, "http://api.football.example/ajax/get-season", jsonObj.toString(), responseListener, errorListener, timeout);
    }

    /**
     * Same as getSeasonRequest but with only the league id in the body and a different endpoint.
     */
    public CachingJsonRequest getLeagueRequest(int leagueId, Listener responseListener, ErrorListener errorListener) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("id_league", leagueId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new CachingJsonRequest(Request.Method.POST, "http://api.football.example/ajax/get-league", jsonObj.toString(), responseListener, errorListener, timeout);
    }


}

/*
 * Sponsor entry read once from a JSON object and exposed only through getters.
 */
package com.renvato.liga1.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Sponsor {
    private String logo;
    private String title;
    private String description;
    private String marketUrl;
    private String category;


    /**
     * logo, title, description and category are required, and getString throws JSONException when
     * one is missing; market_url is optional and becomes an empty string when absent.
     */
    public Sponsor(JSONObject obj) throws JSONException{
        logo = obj.getString("logo");
        title = obj.getString("title");
        description = obj.getString("description");
        marketUrl = obj.optString("market_url");
        category = obj.getString("category");
    }

    public String getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getMarketUrl() {
        return marketUrl;
    }
}

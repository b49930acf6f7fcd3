/*
 * Volley JSON request that hands its response body back as a raw string and caches it either by
 * the server's headers or by a fixed lifetime given at construction. LeagueRequestFactory builds
 * these with a POST body. Volley then calls getHeaders when sending and parseNetworkResponse on a
 * worker thread once the reply arrives.
 */
package com.renvato.liga1.api;

import com.android.volley.NetworkResponse;
import com.android.volley.ErrorListener;
import com.android.volley.Listener;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.renvato.liga1.util.AppLog;

import java.util.HashMap;
import java.util.Map;

public class CachingJsonRequest extends JsonRequest {
    /**
     * Lifetime passed to parseIgnoreCacheHeaders when the cache mode is zero; the constructor
     * stores it unchanged.
     */
    private int cacheTtl;


    public CachingJsonRequest(int method, String url, String requestBody, Listener listener,
                              ErrorListener errorListener, int cacheTimeout) {
        super(method, url, requestBody, listener, errorListener);

        this.cacheTtl = cacheTimeout;
    }


    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        // Returns null instead of a Response object when no response is passed in.
        if (response == null) {
            return null;
        }
        // Decodes the body bytes with the platform default charset; no charset from the
        // Content-Type header is consulted.
        String json = new String(response.data);
        // When getCacheMode() is nonzero, the cache entry comes from the server headers; otherwise
        // the fixed cacheTtl is used.
        if (getCacheMode() != 0) {
            AppLog.debug("--- BE Request ! DON'T CACHE !");
            return Response.success(json, HttpHeaderParser.parseCacheHeaders(response));
        }
        else
        {
            AppLog.info("--- BE Request ! Use Cache");
        }

        return Response.success(json, HttpHeaderParser.parseIgnoreCacheHeaders(response, this.cacheTtl));
    }

    @Override
    public Map getHeaders() {

        // A fresh map holding only Accept is returned, so it replaces rather than extends any
        // headers the superclass would supply.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json");
        return headers;
    }

}

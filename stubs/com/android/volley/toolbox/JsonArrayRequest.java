// A small working replacement for part of the Volley HTTP library: a GET that delivers a JSONArray.
package com.android.volley.toolbox;

import com.android.volley.ErrorListener;
import com.android.volley.Listener;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;

import java.nio.charset.StandardCharsets;

/** GETs the URL and delivers its body as an org.json.JSONArray; a body that is not one becomes an error. */
public class JsonArrayRequest extends JsonRequest {

    public JsonArrayRequest(String url, Listener listener, ErrorListener errorListener) {
        super(Method.GET, url, null, listener, errorListener);
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        try {
            // Always read as UTF-8; Volley takes the charset from Content-Type.
            JSONArray array = new JSONArray(new String(response.data, StandardCharsets.UTF_8));
            return Response.success(array, HttpHeaderParser.parseCacheHeaders(response));
        } catch (JSONException e) {
            VolleyError error = new VolleyError(response);
            error.initCause(e);
            return Response.error(error);
        }
    }
}

// A small working replacement for part of the Volley HTTP library: the failure of a request.
package com.android.volley;

/** A failed request; carries the HTTP answer when there was one (a non-2xx status or a bad body). */
public class VolleyError extends Exception {
    public final NetworkResponse networkResponse;

    public VolleyError() {
        this.networkResponse = null;
    }

    public VolleyError(NetworkResponse response) {
        this.networkResponse = response;
    }

    public NetworkResponse getNetworkResponse() {
        return networkResponse;
    }
}

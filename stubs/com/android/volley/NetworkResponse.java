// A small working replacement for part of the Volley HTTP library: the raw answer of an HTTP request.
package com.android.volley;

import java.util.Map;

/** Status code, body bytes and headers of one HTTP answer. */
public class NetworkResponse {
    public final int statusCode;
    public final byte[] data;
    public final Map<String, String> headers;

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
    }
}

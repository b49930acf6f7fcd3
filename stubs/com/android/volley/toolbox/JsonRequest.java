// A small working replacement for part of the Volley HTTP library: a request whose body is a JSON string.
package com.android.volley.toolbox;

import com.android.volley.ErrorListener;
import com.android.volley.Listener;
import com.android.volley.Request;

import java.nio.charset.StandardCharsets;

/** A request sending an optional JSON body (UTF-8) and delivering its parsed result to a Listener. */
public abstract class JsonRequest extends Request {
    private final String requestBody;
    private final Listener listener;

    public JsonRequest(int method, String url, String requestBody, Listener listener, ErrorListener errorListener) {
        super(method, url, errorListener);
        this.requestBody = requestBody;
        this.listener = listener;
    }

    @Override
    public byte[] getBody() {
        return requestBody == null ? null : requestBody.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    protected void deliverResponse(Object response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}

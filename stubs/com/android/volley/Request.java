// A small working replacement for part of the Volley HTTP library: one HTTP request and its delivery.
package com.android.volley;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

/** An HTTP request run by a RequestQueue; subclasses parse the answer and deliver the result. */
public abstract class Request {

    /** HTTP methods. */
    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    private final int method;
    private final String url;
    private final ErrorListener errorListener;
    private volatile boolean canceled;

    public Request(int method, String url, ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    /** The cache key: the URL for a GET; method, URL and body otherwise, so POSTs to one URL with different bodies differ. */
    public String getCacheKey() {
        // Volley keys a non-GET request by method and URL alone. This key also holds the body.
        byte[] body = getBody();
        if (method == Method.GET && body == null) {
            return url;
        }
        String bodyText = body == null ? "" : new String(body, StandardCharsets.UTF_8);
        return method + " " + url + "\n" + bodyText;
    }

    /**
     * The cache mode: 0 (the default) means the request gives its answer its own lifetime;
     * nonzero means the lifetime comes from the server's cache headers.
     */
    public int getCacheMode() {
        return 0;
    }

    /** Extra HTTP headers to send. */
    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    /** The body to send, or null for none. */
    public byte[] getBody() {
        return null;
    }

    /** The Content-Type of the body. */
    public String getBodyContentType() {
        // This is null here, where Volley defaults to form-urlencoded with UTF-8.
        return null;
    }

    /** Turns the HTTP answer into a success (result and cache entry) or an error; runs on a worker thread. */
    protected abstract Response parseNetworkResponse(NetworkResponse response);

    /** Hands the parsed result to the caller; runs on the main thread. */
    protected abstract void deliverResponse(Object response);

    /** Hands the failure to the error listener; runs on the main thread. */
    public void deliverError(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    /** After this, nothing is delivered for the request. */
    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}

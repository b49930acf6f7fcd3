// A small working replacement for part of the Volley HTTP library: the success callback of a request.
package com.android.volley;

/** Receives the parsed result of a request on the main thread. */
public interface Listener {
    void onResponse(Object response);
}

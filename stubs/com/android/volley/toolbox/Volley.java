// A small working replacement for part of the Volley HTTP library: makes request queues.
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;

/** Entry point for a new request queue. */
public class Volley {

    /** A new queue, ready to run requests (the context is not needed here). */
    public static RequestQueue newRequestQueue(Context context) {
        // The context is ignored; Volley uses it for the disk cache.
        return new RequestQueue();
    }
}

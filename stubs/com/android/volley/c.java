// A small working replacement for part of the Volley HTTP library: one entry of the in-memory response cache.
package com.android.volley;

import java.util.Map;

/** A cached answer: its body and headers, and the times (epoch millis) after which it is dead or needs a refresh. */
public class c {
    public byte[] data;
    public Map<String, String> responseHeaders;
    /** After this time the entry is dead and is dropped from the cache. */
    public long ttl;
    /** After this time the entry is no longer served; the request goes to the network. */
    public long softTtl;

    public boolean isExpired() {
        return ttl < System.currentTimeMillis();
    }

    public boolean refreshNeeded() {
        return softTtl < System.currentTimeMillis();
    }
}

// A small working replacement for part of the Volley HTTP library: the in-memory response cache of a RequestQueue.
package com.android.volley;

import java.util.HashMap;
import java.util.Map;

/** Cache entries by request cache key (Request.c()); safe to use from any thread. */
public class Cache {
    private final Map<String, c> entries = new HashMap<String, c>();

    /** The live entry for the key, or null; a dead entry is dropped. */
    public synchronized c get(String key) {
        c entry = entries.get(key);
        if (entry != null && entry.isExpired()) {
            entries.remove(key);
            return null;
        }
        return entry;
    }

    public synchronized void put(String key, c entry) {
        entries.put(key, entry);
    }

    /**
     * Invalidates the entry of the key. fullExpire=true makes it dead; false makes it soft-expired,
     * which this queue handles by simply refetching from the network on the next add.
     */
    public synchronized void a(String key, boolean fullExpire) {
        c entry = entries.get(key);
        if (entry == null) {
            return;
        }
        entry.softTtl = 0;
        if (fullExpire) {
            entry.ttl = 0;
        }
    }
}

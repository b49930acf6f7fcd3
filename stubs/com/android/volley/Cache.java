// A small working replacement for part of the Volley HTTP library: the in-memory response cache of a RequestQueue.
package com.android.volley;

import java.util.HashMap;
import java.util.Map;

/** Cache entries by request cache key (Request.getCacheKey()); safe to use from any thread. */
public class Cache {

    /** A cached answer: its body and headers, and the times (epoch millis) after which it is dead or needs a refresh. */
    public static class Entry {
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

    /**
     * Volley's Cache is an interface. Here one in-memory class stands for it, without remove or
     * clear.
     */
    private final Map<String, Entry> entries = new HashMap<String, Entry>();

    /** The live entry for the key, or null; a dead entry is dropped. */
    public synchronized Entry get(String key) {
        Entry entry = entries.get(key);
        if (entry != null && entry.isExpired()) {
            entries.remove(key);
            return null;
        }
        return entry;
    }

    public synchronized void put(String key, Entry entry) {
        entries.put(key, entry);
    }

    /**
     * Invalidates the entry of the key. fullExpire=true makes it dead; false makes it soft-expired,
     * which this queue handles by simply refetching from the network on the next add.
     */
    public synchronized void invalidate(String key, boolean fullExpire) {
        Entry entry = entries.get(key);
        if (entry == null) {
            return;
        }
        entry.softTtl = 0;
        if (fullExpire) {
            entry.ttl = 0;
        }
    }
}

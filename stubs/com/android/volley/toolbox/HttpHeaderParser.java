// A small working replacement for part of the Volley HTTP library: cache entries from HTTP answers.
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Cache;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/** Builds the cache entry of an HTTP answer. */
public class HttpHeaderParser {

    /**
     * An entry whose lifetime comes from the answer's Cache-Control max-age, or else its Expires header
     * (taken relative to its Date header when there is one); without them (or with no-cache / no-store)
     * the entry is already expired.
     */
    public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
        long now = System.currentTimeMillis();
        long expiry = 0;
        String cacheControl = header(response, "Cache-Control");
        boolean maxAgeFound = false;
        if (cacheControl != null) {
            for (String token : cacheControl.split(",")) {
                token = token.trim().toLowerCase(Locale.ROOT);
                if (token.equals("no-cache") || token.equals("no-store")) {
                    // No-cache or no-store gives an already expired entry here; Volley returns
                    // null.
                    return entry(response, 0);
                }
                if (token.startsWith("max-age=")) {
                    try {
                        expiry = now + Long.parseLong(token.substring(8).trim()) * 1000;
                        maxAgeFound = true;
                    } catch (NumberFormatException ignored) {
                        // a malformed max-age counts as none
                    }
                }
            }
        }
        if (!maxAgeFound) {
            long expires = parseDate(header(response, "Expires"));
            long date = parseDate(header(response, "Date"));
            if (expires > 0) {
                expiry = date > 0 ? now + (expires - date) : expires;
            }
        }
        return entry(response, expiry);
    }

    /** An entry that lives ttl seconds from now, whatever the headers say. */
    public static Cache.Entry parseIgnoreCacheHeaders(NetworkResponse response, int ttl) {
        return entry(response, System.currentTimeMillis() + ttl * 1000L);
    }

    private static Cache.Entry entry(NetworkResponse response, long expiry) {
        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.responseHeaders = response.headers;
        entry.ttl = expiry;
        // Soft and hard expiry are the same here; Volley also honours stale-while-revalidate and
        // keeps ETag and Last-Modified.
        entry.softTtl = expiry;
        return entry;
    }

    private static String header(NetworkResponse response, String name) {
        if (response.headers == null) {
            return null;
        }
        for (Map.Entry<String, String> header : response.headers.entrySet()) {
            if (name.equalsIgnoreCase(header.getKey())) {
                return header.getValue();
            }
        }
        return null;
    }

    /** Epoch millis of an HTTP date, or 0 when absent or unreadable. */
    private static long parseDate(String value) {
        if (value == null) {
            return 0;
        }
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return format.parse(value).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}

// A plain stand-in for the tracking service's event hit builder: category a(...), action
// b(...), label c(...); a() gives the hit's fields.
package com.google.android.gms.a;

import java.util.LinkedHashMap;
import java.util.Map;

public class h {
    private final Map<String, String> hit = new LinkedHashMap<>();

    public h() {
        hit.put("hitType", "event");
    }

    public h a(String category) {
        hit.put("category", category);
        return this;
    }

    public h b(String action) {
        hit.put("action", action);
        return this;
    }

    public h c(String label) {
        hit.put("label", label);
        return this;
    }

    public Map<String, String> a() {
        return new LinkedHashMap<>(hit);
    }
}

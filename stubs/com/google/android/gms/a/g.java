// A plain stand-in for the tracking service's screen-view hit builder: a() gives the hit's
// fields, which a tracker sends with its current screen name.
package com.google.android.gms.a;

import java.util.LinkedHashMap;
import java.util.Map;

public class g {

    public Map<String, String> a() {
        Map<String, String> hit = new LinkedHashMap<>();
        hit.put("hitType", "screenview");
        return hit;
    }
}

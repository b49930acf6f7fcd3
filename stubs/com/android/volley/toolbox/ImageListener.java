// A small working replacement for part of the Volley HTTP library: the callback of an image load.
package com.android.volley.toolbox;

import com.android.volley.VolleyError;

/** Told of a loaded image (isImmediate: it came from the image cache during get()) or of a failure. */
public interface ImageListener {
    void onResponse(ImageContainer response, boolean isImmediate);

    void onErrorResponse(VolleyError error);
}

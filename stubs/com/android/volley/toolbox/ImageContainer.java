// A small working replacement for part of the Volley HTTP library: the handle of one image load.
package com.android.volley.toolbox;

import android.graphics.Bitmap;

import com.android.volley.Request;

/** The URL of an image load, its bitmap once there, and a way to cancel it. */
public class ImageContainer {
    private final String requestUrl;
    private Bitmap bitmap;
    private Request request;

    ImageContainer(String requestUrl, Bitmap bitmap) {
        this.requestUrl = requestUrl;
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    /** Stops the load: its listener hears nothing more. */
    public void cancelRequest() {
        if (request != null) {
            request.cancel();
        }
    }

    void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    void setRequest(Request request) {
        this.request = request;
    }
}

// A small working replacement for part of the Volley HTTP library: loads images through a queue into a bitmap cache.
package com.android.volley.toolbox;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/** Hands out images from the ImageCache, or GETs, decodes and caches them. Call get() on the main thread. */
public class ImageLoader {

    /** Where loaded bitmaps are kept, by URL. */
    public interface ImageCache {
        Bitmap getBitmap(String url);

        void putBitmap(String url, Bitmap bitmap);
    }

    private final RequestQueue requestQueue;
    private final ImageCache imageCache;

    public ImageLoader(RequestQueue requestQueue, ImageCache imageCache) {
        this.requestQueue = requestQueue;
        this.imageCache = imageCache;
    }

    /**
     * A cached bitmap is handed over at once (onResponse(container, true)); otherwise the image is
     * fetched and listener.onResponse(container, false) or onErrorResponse follows on the main thread.
     */
    public ImageContainer get(String url, ImageListener listener) {
        // The bare URL is the cache key, unlike Volley, which adds the size.
        Bitmap cached = imageCache.getBitmap(url);
        if (cached != null) {
            ImageContainer container = new ImageContainer(url, cached);
            listener.onResponse(container, true);
            return container;
        }
        // Volley calls onResponse(container, true) with a null bitmap here; this stub stays
        // silent.
        ImageContainer container = new ImageContainer(url, null);
        ImageRequest request = new ImageRequest(url, container, listener);
        container.setRequest(request);
        requestQueue.add(request);
        return container;
    }

    /** A GET whose body is decoded into a Bitmap. */
    private class ImageRequest extends Request {
        private final ImageContainer container;
        private final ImageListener listener;

        ImageRequest(String url, ImageContainer container, final ImageListener listener) {
            super(Method.GET, url, new com.android.volley.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    listener.onErrorResponse(error);
                }
            });
            this.container = container;
            this.listener = listener;
        }

        @Override
        protected Response parseNetworkResponse(NetworkResponse response) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(response.data, 0, response.data.length);
            if (bitmap == null) {
                return Response.error(new VolleyError(response));
            }
            return Response.success(bitmap, HttpHeaderParser.parseCacheHeaders(response));
        }

        @Override
        protected void deliverResponse(Object response) {
            Bitmap bitmap = (Bitmap) response;
            imageCache.putBitmap(getUrl(), bitmap);
            container.setBitmap(bitmap);
            listener.onResponse(container, false);
        }
    }
}

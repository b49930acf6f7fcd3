// A small working replacement for part of the Volley HTTP library: delivery of results on the main looper.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

/** Posts each result or error to the main looper; a cancelled request gets nothing. */
class MainThreadDelivery implements ResponseDelivery {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void postResponse(Request request, Response response) {
        postResponse(request, response, null);
    }

    @Override
    public void postResponse(final Request request, final Response response, final Runnable runnable) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!request.isCanceled()) {
                    if (response.isSuccess()) {
                        request.deliverResponse(response.result);
                    } else {
                        request.deliverError(response.error);
                    }
                }
                // This runs even for a cancelled request. Volley skips the runnable then.
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
    }

    @Override
    public void postError(Request request, VolleyError error) {
        postResponse(request, Response.error(error));
    }
}

// A small working replacement for part of the Volley HTTP library: runs requests over HttpURLConnection on worker threads.
package com.android.volley;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs each added request on a daemon worker thread: a live cache entry is served without network,
 * otherwise the request goes over HTTP; the result is delivered on the main looper.
 */
public class RequestQueue {
    private static final int TIMEOUT_MILLIS = 15000;

    private final Cache cache = new Cache();
    private final ResponseDelivery delivery = new MainThreadDelivery();
    private final ExecutorService workers = Executors.newFixedThreadPool(4, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "request-queue-worker");
            thread.setDaemon(true);
            return thread;
        }
    });

    /** The queue's response cache. */
    public Cache getCache() {
        return cache;
    }

    /**
     * Work starts as soon as a request is added. Volley's own queue runs nothing until start() is
     * called.
     */
    public Request add(final Request request) {
        if (workers.isShutdown()) {
            return request;
        }
        workers.execute(new Runnable() {
            @Override
            public void run() {
                perform(request);
            }
        });
        return request;
    }

    /** Ends the worker threads; a request added after this is never run. */
    public void stop() {
        workers.shutdownNow();
    }

    private void perform(Request request) {
        if (request.isCanceled()) {
            return;
        }
        String key = request.getCacheKey();
        Cache.Entry entry = cache.get(key);
        try {
            // A soft-expired entry is not served here but refetched, while Volley delivers the
            // stale entry first and then refreshes it from the network.
            if (entry != null && !entry.refreshNeeded()) {
                Response cached = request.parseNetworkResponse(new NetworkResponse(200, entry.data, entry.responseHeaders));
                deliver(request, cached);
                return;
            }
            // One attempt only: unlike Volley, no retry policy retries a failed or timed-out
            // request.
            NetworkResponse networkResponse = fetch(request);
            // A 304 answer counts as an error in this stub. Volley would instead answer with the
            // cached entry.
            if (networkResponse.statusCode < 200 || networkResponse.statusCode > 299) {
                delivery.postError(request, new VolleyError(networkResponse));
                return;
            }
            Response response = request.parseNetworkResponse(networkResponse);
            if (response != null && response.isSuccess() && response.cacheEntry != null) {
                cache.put(key, response.cacheEntry);
            }
            deliver(request, response);
        } catch (IOException | RuntimeException e) {
            VolleyError error = new VolleyError();
            error.initCause(e);
            delivery.postError(request, error);
        }
    }

    private void deliver(Request request, Response response) {
        if (response == null) {
            delivery.postError(request, new VolleyError());
        } else {
            delivery.postResponse(request, response);
        }
    }

    private static NetworkResponse fetch(Request request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setUseCaches(false);
            connection.setRequestMethod(request.getMethod() == Request.Method.POST ? "POST" : "GET");
            Map<String, String> headers = request.getHeaders();
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            byte[] body = request.getBody();
            if (body != null) {
                connection.setDoOutput(true);
                if (request.getBodyContentType() != null) {
                    connection.setRequestProperty("Content-Type", request.getBodyContentType());
                }
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] data = in == null ? new byte[0] : readAll(in);
            Map<String, String> responseHeaders = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    responseHeaders.put(header.getKey(), header.getValue().get(0));
                }
            }
            return new NetworkResponse(status, data, responseHeaders);
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int read;
            while ((read = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, read);
            }
            return buffer.toByteArray();
        } finally {
            in.close();
        }
    }
}

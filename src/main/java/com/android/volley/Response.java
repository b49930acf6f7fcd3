package com.android.volley;

/**
 * Encapsulates a parsed response for delivery.
 */
public class Response {

    /**
     * Marks a response delivered before a final one; callers must expect another delivery for the
     * same request when true.
     */
    public boolean intermediate = false;
    /** Returns a successful response containing the parsed result. */
    public static Response success(Object result, Cache.Entry cacheEntry) {
        return new Response(result, cacheEntry);
    }

    /**
     * Returns a failed response containing the given error.
     */
    public static Response error(VolleyError error) {
        return new Response(error);
    }

    /** Parsed response, or null in the case of error. */
    /** 解析过的响应对象，异常的情况下为空*/
    public final Object result;

    /** Cache metadata for this response, or null in the case of error. */
    /** 缓存元数据*/
    public final Cache.Entry cacheEntry;

    /** Detailed error information, or null in the case of success. */
    /** 错误详细信息*/
    public final VolleyError error;

    /** Returns whether this response is considered successful. */
    /** 判断是否有错误*/
    public boolean isSuccess() {
        return error == null;
    }


    /**
     * Success leaves error null, which is what isSuccess tests.
     */
    private Response(Object result, Cache.Entry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }

    /**
     * Error responses carry no result or cache entry, so both stay null.
     */
    private Response(VolleyError error) {
        this.result = null;
        this.cacheEntry = null;
        this.error = error;
    }
}

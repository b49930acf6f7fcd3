package com.android.volley;

/**
 * Delivers responses and errors.
 */
/** 交付Response和Error */
public interface ResponseDelivery {
    /**
      * 解析request的响应回调方法
     */
    public void postResponse(Request request, Response response);

    /**
     * 解析request的响应回调方法
     */
    public void postResponse(Request request, Response response, Runnable runnable);

    /**
     * 传递request产生的错误
     */
    public void postError(Request request, VolleyError error);
}

package com.android.volley;

/**
 * Called with the failure of a request instead of a response.
 */
public interface ErrorListener {
    /**
     * Callback method that an error has been occurred.
     */
  /** 错误处理，得到Volley错误回调 */
    public void onErrorResponse(VolleyError error);
}

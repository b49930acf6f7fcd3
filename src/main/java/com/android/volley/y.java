/*
 * Defines a VolleyError subclass with an empty constructor and one that takes a response.
 */
package com.android.volley;

public class y extends VolleyError {
  /** 无参构造方法*/
  public y() {
  }
  /** 有参构造方法 */
  public y(NetworkResponse response) {
    super(response);
  }
}

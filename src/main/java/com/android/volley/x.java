/*
 * Declares an interface whose implementers return two int values.
 */
package com.android.volley;

public abstract interface x
{
  public abstract int a();

  public abstract int b();
}

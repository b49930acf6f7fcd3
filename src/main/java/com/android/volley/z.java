/*
 * Declares a VolleyError subclass that adds no members of its own.
 */
package com.android.volley;

public class z extends VolleyError
{
}

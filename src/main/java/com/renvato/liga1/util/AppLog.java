/*
 * Writes debug and info messages to the Android log under the single tag Liga1.
 */
package com.renvato.liga1.util;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public class AppLog {
    private static final String TAG = "Liga1";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }
}

package com;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.renvato.turkey.league.R;

/**
 * Menu helpers: an e-mail with feedback about the app, and the app's page in the market.
 */
public class FeedbackHelper {

    /**
     * Opens a mail app with the app name as subject and no recipient; ACTION_SENDTO with a bare
     * "mailto:" URI offers only apps that handle that scheme.
     */
    public static void sendFeedback(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        start(activity, intent);
    }

    public static void rateApp(Activity activity) {
        // The market: scheme needs a store app to handle it; without one, start only logs and the
        // call returns normally.
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    // Without an app for the intent the exception is logged and nothing happens.
    private static void start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.d("FeedbackHelper", e.toString());
        }
    }
}

/*
 * Handles Parse push broadcasts. onReceive sends open actions to onPushOpen, which starts
 * MainScreenActivity in a new task carrying the push extras. Every other broadcast becomes a
 * notification titled with the app name and showing the alert field of the com.parse.Data JSON;
 * getNotification and onPushReceive only delegate to the superclass.
 */
package com.renvato.liga1;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.renvato.turkey.league.R;
import com.parse.ParsePushBroadcastReceiver;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseReceiver extends ParsePushBroadcastReceiver
{
    protected Notification getNotification(Context context, Intent intent)
    {
        return super.getNotification(context, intent);
    }

    public void onPushOpen(Context context, Intent intent)
    {
        Log.e("Push", "Clicked");
        Intent i = new Intent(context, MainScreenActivity.class);
        i.putExtras(intent.getExtras());
        // A new task is needed to start an activity from a receiver context.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    protected void onPushReceive(Context context, Intent intent)
    {
        super.onPushReceive(context, intent);
    }

    public void onReceive(Context context, Intent i)
    {
        // An opened push goes to onPushOpen; every other push is posted as a notification.
        if (i != null && ACTION_PUSH_OPEN.equals(i.getAction()))
        {
            onPushOpen(context, i);
            return;
        }

        String applicationName = context.getResources().getString(R.string.app_name);

        // Kept when the payload has no alert field or is not valid JSON, since the JSONException
        // is caught after this default is set.
        String alert = "From";

        if (i != null)
            try
            {
                JSONObject json = new JSONObject(i.getExtras().getString("com.parse.Data"));
                alert = json.getString("alert");
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        Intent newIntent = new Intent(context, MainScreenActivity.class);
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent for this request, and a tap on
        // the notification opens the main screen without the push extras.
        PendingIntent pendingNotificationIntent = PendingIntent.getActivity(context, 0, newIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setContentIntent(pendingNotificationIntent).setSmallIcon(R.drawable.icon).setContentTitle(applicationName).setContentText(alert).setDefaults(Notification.DEFAULT_SOUND).setAutoCancel(true);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 101 makes each new push replace the previous notification instead of adding
        // another.
        notificationManager.notify(101, builder.getNotification());
    }
}

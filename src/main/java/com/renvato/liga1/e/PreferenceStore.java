/*
 * Persists app settings and cached lists in one SharedPreferences file through a lazily created
 * singleton. Flags are stored as booleans. Lists and other Serializable objects go through Java
 * serialization and Base64 into strings, and come back the same way when loaded. Every write goes
 * through the one shared editor and is committed at once. Every list load returns null when the
 * key is absent, the text cannot be read back, or the result is not an ArrayList.
 */
package com.renvato.liga1.e;

import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Base64InputStream;
import android.util.Base64OutputStream;

import com.renvato.liga1.Liga1Application;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Caches user data on local phone.
 */
public class PreferenceStore {

    private static PreferenceStore instance = null;

    private SharedPreferences prefs;

    private SharedPreferences.Editor editor;

    private PreferenceStore()
    {
        prefs = Liga1Application.getInstance().getApplicationContext().getSharedPreferences("com.oneandone.mobile.monitoring.prefs.prefs", 0);
        // One editor serves all writes, and each setter commits right after its put.
        editor = prefs.edit();
    }


    public synchronized static PreferenceStore getInstance()
    {
        if(instance == null)
        {
            instance = new PreferenceStore();
        }
        return instance;
    }

    /**
     * Reverses serialize by decoding the Base64 text while the object stream reads it. Any
     * exception, including a missing class or corrupt data, is printed and turns into a null
     * result rather than reaching the caller.
     */
    private static Object deserialize(String object) {
        Object dObj = null;
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(object.getBytes());
            Base64InputStream base64InputStream = new Base64InputStream(bais, Base64.DEFAULT);
            ObjectInputStream ois = new ObjectInputStream(base64InputStream);
            dObj = ois.readObject();
        } catch (Exception aEx) {
            aEx.printStackTrace();
            dObj = null;
        }
        return dObj;
    }

    /**
     * Writes the object with Java serialization, then Base64-encodes those bytes with the same
     * DEFAULT flags that deserialize uses. The Base64 stream must be closed before obaos is read
     * so that its final partial block is flushed. An IOException, including one for a member that
     * is not serializable, yields null.
     */
    private static String serialize(Serializable object) {
        String sObj = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            byte[] objectBytes = baos.toByteArray();
            baos.close();
            ByteArrayOutputStream obaos = new ByteArrayOutputStream();
            Base64OutputStream base64OutputStream = new Base64OutputStream(obaos, Base64.DEFAULT);
            base64OutputStream.write(objectBytes);
            base64OutputStream.close();
            obaos.close();
            sObj = new String(obaos.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
            sObj = null;
        }
        return sObj;
    }


    /**
     * Returns the deserialized object stored under objectTag, or null if nothing is stored or it
     * cannot be read. The caller must cast the result.
     */
    public Object getSerializable(String objectTag)
    {
        String object = prefs.getString(objectTag, null);
        if(object != null)
        {
            return deserialize(object);
        }
        return null;
    }

    public void putSerializable(String objectTag, Serializable object)
    {
        String newObj = serialize(object);
        editor.putString(objectTag, newObj);
        editor.commit();


    }


    public void saveTeamDetails(ArrayList object)
    {
        String serial = serialize(object);
        editor.putString("num_of_team_details", serial);
        editor.commit();
    }

    public void saveNotifiableTeams(ArrayList object)
    {
        String serial = serialize(object);
        editor.putString("notifiable_teams", serial);
        editor.commit();
    }

    public void setFirstFree(boolean value)
    {
        editor.putBoolean("is_first_free", value);
        editor.commit();
    }

    public void setAdsFree(boolean value)
    {
        editor.putBoolean("is_ads_free", value);
        editor.commit();
    }

    public ArrayList loadTeamDetails()
    {
        String teamDetailsObj = prefs.getString("num_of_team_details", null);
        if(teamDetailsObj != null)
        {
            Object restored = deserialize(teamDetailsObj);
            // A stored value of any other type is treated as if no value were stored.
            if(restored instanceof ArrayList)
            {
                return (ArrayList)restored;
            }
        }
        return null;
    }

    public ArrayList loadNotifiableTeams()
    {
        String teamDetailsObj = prefs.getString("notifiable_teams", null);
        if(teamDetailsObj != null)
        {
            Object restored = deserialize(teamDetailsObj);
            if(restored instanceof ArrayList)
            {
                return (ArrayList)restored;
            }
        }
        return null;
    }

    public boolean isAdsFree()
    {
        // Defaults to false until setAdsFree stores a value.
        return prefs.getBoolean("is_ads_free", false);
    }

    public void setShowHelp(boolean value)
    {
        editor.putBoolean("show_help", value);
        editor.commit();
    }

    public boolean shouldShowHelp()
    {
        // Defaults to true, so the help overlay shows on the first start.
        return prefs.getBoolean("show_help", true);
    }

    public boolean isFirstFree()
    {
        // Defaults to true until setFirstFree stores a value.
        return prefs.getBoolean("is_first_free", true);
    }



    public void saveRatingVisits(ArrayList object)
    {
        String serial = serialize(object);
        editor.putString("rating_num_of_visits", serial);
        editor.commit();
    }

    public boolean isRatingEnabled()
    {
        // Defaults to true when the key has never been written.
        return prefs.getBoolean("rating_is_enabled", true);
    }


    /**
     * RatingPrompt calls this when it is constructed, and a null result makes it start with an
     * empty list.
     */
    public ArrayList loadRatingVisits()
    {
        String timesVisitedObj = prefs.getString("rating_num_of_visits", null);
        if(timesVisitedObj != null)
        {
            Object restored = deserialize(timesVisitedObj);
            if(restored instanceof ArrayList)
            {
                return (ArrayList)restored;
            }
        }
        return null;
    }

    /**
     * Uses the same serialize-and-commit path as the other list savers, under its own key.
     */
    public void saveRoundsChanged(ArrayList object)
    {
        String serial = serialize(object);
        editor.putString("num_of_rounds_changed", serial);
        editor.commit();
    }

    public ArrayList loadRoundsChanged()
    {
        String teamDetailsObj = prefs.getString("num_of_rounds_changed", null);
        if(teamDetailsObj != null)
        {
            Object restored = deserialize(teamDetailsObj);
            if(restored instanceof ArrayList)
            {
                return (ArrayList)restored;
            }
        }
        return null;
    }

}

/*
 * Wraps the private "remote_config" SharedPreferences file for reading and writing string values.
 */
package com.di.lovelocket.parser;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's store of fetched config strings, kept in SharedPreferences; every instance reads
 * the same store.
 */
public class RemoteConfig {
    private final SharedPreferences prefs;

    private RemoteConfig(Context context) {
        // The application context is used, so no Activity is held by this object.
        prefs = context.getApplicationContext().getSharedPreferences("remote_config", Context.MODE_PRIVATE);
    }

    public static RemoteConfig getInstance(Context context) {
        // A new wrapper on every call, each over the same preferences file.
        return new RemoteConfig(context);
    }

    /**
     * The stored value, or "" when there is none.
     */
    public String getString(String key) {
        // A stored empty string and a missing key both come back as "".
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but getString sees the new value at once.
        prefs.edit().putString(key, value).apply();
    }
}

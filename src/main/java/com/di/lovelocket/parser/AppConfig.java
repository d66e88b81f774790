/*
 * Keeps the home screen's shared static state: the remote URLs and the mutable app and category
 * lists. It also has helpers to check connectivity and to turn a picked image Uri into a file
 * path.
 */
package com.di.lovelocket.parser;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * Shared settings and lists of the home screen. The server's address comes from the system
 * property "lovelocket.server", so a run can point the app at this machine.
 */
public class AppConfig {
    /**
     * Read once when the class loads; the default is used when the property is unset.
     */
    static final String SERVER = System.getProperty("lovelocket.server", "http://appmaker.example/");
    /**
     * These URLs are put together at class load, so a later change to the property does not reach
     * them.
     */
    public static String appListUrl = SERVER + "applist.json";
    public static String categoryListUrl = SERVER + "categories.json";
    public static String splashUrl = SERVER + "splash.json";
    public static String acLink = "http://appmaker.example/apps.html";
    public static String privacyLink = "https://appmaker.example/policy.html";
    /**
     * Public, mutable and shared by every screen; they stay empty until filled by a caller.
     */
    public static ArrayList appList = new ArrayList();
    public static ArrayList categoryList = new ArrayList();

    public static boolean isNetworkAvailable(Context context) {
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // offline here.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The file path behind a picked image: the MediaStore DATA column, else the Uri's own path.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            try {
                // The DATA column can be null, for example for a Uri with no file behind it; that
                // case falls through to the Uri path.
                if (cursor.moveToFirst() && cursor.getString(0) != null) {
                    return cursor.getString(0);
                }
            } finally {
                // In finally, so the cursor is closed on the early return as well.
                cursor.close();
            }
        }
        // Also used when the query returns no cursor. A file Uri yields its file path here.
        return uri.getPath();
    }
}

/*
 * On a background thread, makes a blocking GET to the splash URL with the app name as a query
 * parameter, and saves the response body in RemoteConfig.
 */
package com.di.lovelocket.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.di.lovelocket.parser.AppConfig;
import com.di.lovelocket.parser.AppDataLoader;
import com.di.lovelocket.parser.RemoteConfig;

import java.io.IOException;
import java.net.URLEncoder;

/**
 * Fetches the splash data for the app name it is run with and stores it as "splash1_json", the
 * home screen's offline fallback.
 */
public class AppDataFetchTask extends AsyncTask<String, Void, Void> {
    private final Context context;

    public AppDataFetchTask(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(String... appName) {
        try {
            // The first argument is required, and it is URL-encoded so spaces or ampersands in the
            // name stay within the parameter.
            String body = AppDataLoader.get(AppConfig.splashUrl + "?app=" + URLEncoder.encode(appName[0], "UTF-8"));
            // Written only on success; after a failure the old stored value stays as it was.
            RemoteConfig.getInstance(context).putString("splash1_json", body);
        } catch (IOException e) {
            // Only IOException is caught, so a missing argument or other runtime error still ends
            // the task with an exception.
            Log.e("AppDataFetchTask", "fetching the splash data failed", e);
        }
        return null;
    }
}

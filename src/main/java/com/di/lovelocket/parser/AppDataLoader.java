/*
 * Downloads a JSON document on a new background thread for each request. It parses the "data"
 * array into AppItem entries and posts the list back through a main-looper Handler to the matching
 * AppListCallback method. get is also used on its own as a blocking GET helper.
 */
package com.di.lovelocket.parser;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Fetches the app and category lists, {"data":[{"app_name","package_name"}, ...]}, off the main
 * thread and hands them to the callback on the main thread. A failure is logged and nothing is
 * handed on.
 */
public class AppDataLoader {
    /**
     * Bound to the main looper, so receive always runs on the main thread whatever thread posts to
     * it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void loadAppList(AppListCallback callback, String url) {
        // Both public loaders share load and differ only in which callback method gets the list.
        load(url, apps -> callback.onAppListLoaded(apps));
    }

    public void loadCategoryList(AppListCallback callback, String url) {
        load(url, categories -> callback.onCategoryListLoaded(categories));
    }

    private void load(String url, ListReceiver receiver) {
        // A new thread for every call, with no cancelling; the callback can run after its screen
        // has closed.
        new Thread(() -> {
            try {
                ArrayList list = parseAppList(new JSONObject(get(url)).getJSONArray("data"));
                mainHandler.post(() -> receiver.receive(list));
            } catch (IOException | JSONException e) {
                Log.e("AppDataLoader", "loading " + url + " failed", e);
            }
        }).start();
    }

    public ArrayList parseAppList(JSONArray array) throws JSONException {
        ArrayList apps = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject app = array.getJSONObject(i);
            // getString throws JSONException for a missing key, so one bad entry drops the whole
            // list.
            apps.add(new AppItem(app.getString("app_name"), app.getString("package_name")));
        }
        return apps;
    }

    /**
     * The body of a GET, or an IOException for any status other than 200.
     */
    public static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Any status other than 200, redirects included, becomes an IOException.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The body is always decoded as UTF-8, whatever charset the server declares.
            return out.toString("UTF-8");
        } finally {
            // The connection is released in finally on success, on a status error and on a read
            // failure.
            connection.disconnect();
        }
    }

    private interface ListReceiver {
        void receive(ArrayList list);
    }
}

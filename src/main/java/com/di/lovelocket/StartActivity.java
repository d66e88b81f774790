/*
 * Runs the launch screen. onCreate binds the buttons, sets up a three-column app grid and calls
 * initHomeScreen, which branches on the network state. When online, it loads an interstitial and a
 * native ad and asks AppDataLoader for the app and category lists, passing itself as the
 * AppListCallback whose methods cache non-empty results in AppConfig. When offline, it shows the
 * banner and fills the grid from the "splash1_json" remote-config string. The preference flag "gm"
 * lets AppDataFetchTask start only while the flag reads "0", and Back opens the Exit screen, whose
 * result decides whether this activity finishes.
 */
package com.di.lovelocket;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.di.lovelocket.adapter.AppListAdapter;
import com.di.lovelocket.parser.AppConfig;
import com.di.lovelocket.parser.AppDataLoader;
import com.di.lovelocket.parser.AppListCallback;
import com.di.lovelocket.parser.NetworkChangeReceiver;
import com.di.lovelocket.parser.RemoteConfig;
import com.di.lovelocket.task.AppDataFetchTask;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends AppCompatActivity implements View.OnClickListener, AppListCallback {
    private RecyclerView appList;
    private LinearLayout myCreationButton;
    private LinearLayout startButton;
    ImageView menuButton;
    LinearLayout nativeAdContainer, moreButton, nativeAdView;
    private LinearLayout bannerContainer;
    /**
     * Static, so every StartActivity instance shares prefs and prefsEditor; fetchAppData reassigns
     * prefs from the package-named private preferences on each call.
     */
    static SharedPreferences prefs;
    private AppListAdapter adapter;
    /**
     * Holds the "gm" preference: "" before the first run, "0" until the fetch task has started,
     * then "1".
     */
    String launchState;
    private NetworkChangeReceiver networkReceiver;
    static SharedPreferences.Editor prefsEditor;
    /**
     * Nothing in this class assigns sessionCount, so it stays 0 and the first-run test in
     * fetchAppData depends only on "gm".
     */
    private int sessionCount;
    private RemoteConfig remoteConfig;
    private AppDataLoader dataLoader;

    InterstitialAd interstitialAd;

    NativeAd nativeAd;

    /**
     * Worked run: a first launch while online reads "", writes "0", starts AppDataFetchTask with
     * appName and writes "1", so later launches skip the task. A first launch while offline stays
     * at "0", and the task starts on the next launch that is online.
     */
    private void fetchAppData(String appName) {
        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        launchState = prefs.getString("gm", "");
        if (sessionCount == 0 && launchState.equals("")) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("gm", "0");
            // commit applies the change before returning, so the re-read on the next line returns
            // "0".
            editor.commit();
            launchState = prefs.getString("gm", "");
        }
        if (AppConfig.isNetworkAvailable(this)) {
            try {
                if (launchState.equals("0")) {
                    new AppDataFetchTask(getApplicationContext()).execute(appName);
                    // The flag is written only after execute returns; if execute throws, the catch
                    // leaves "gm" at "0" and a later launch tries again.
                    prefsEditor = prefs.edit();
                    prefsEditor.putString("gm", "1");
                    prefsEditor.commit();
                }
            } catch (Exception e) {
            }
        }
    }

    private void showAppList(ArrayList apps) {
        appList.setVisibility(View.VISIBLE);
        // A new adapter is built on every call and replaces whatever list the grid showed before.
        adapter = new AppListAdapter(this, apps);
        appList.setAdapter(adapter);
    }

    /**
     * Must run after setContentView in onCreate, because setupRecycler and initHomeScreen use the
     * views found here.
     */
    private void bindViews() {
        nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        appList = (RecyclerView) findViewById(R.id.rvApplist);
        startButton = (LinearLayout) findViewById(R.id.ll_Start);
        myCreationButton = (LinearLayout) findViewById(R.id.ll_Mycreation);
        startButton.setOnClickListener(this);
        myCreationButton.setOnClickListener(this);
        moreButton = (LinearLayout) findViewById(R.id.ll_More);
        moreButton.setOnClickListener(this);
        menuButton = (ImageView) findViewById(R.id.menu);
        menuButton.setOnClickListener(this);
        bannerContainer = (LinearLayout) findViewById(R.id.ll_banner);
    }

    private void setupRecycler() {
        appList.setHasFixedSize(true);
        // Three columns, vertical scrolling, not reversed.
        GridLayoutManager gridManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        appList.setLayoutManager(gridManager);
    }

    /**
     * Writes the banner drawable as a PNG to image.png in the external cache directory, replacing
     * any earlier copy. It then offers the file, with a store-page link for this package, through
     * a chooser. Any write failure is rethrown unchecked, so no share starts.
     */
    final void shareBanner() {
        Bitmap m = BitmapFactory.decodeResource(getResources(), R.drawable.banner);
        File file = new File(getExternalCacheDir() + "/image.png");
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 does not change the output.
            m.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        startActivity(Intent.createChooser(share, "Share Image using"));
    }

    /**
     * Opens AppConfig.acLink in whatever app handles it; if no app does, a toast is shown instead.
     * onClick checks that acLink is non-null before calling this.
     */
    final void openAcLink() {
        Uri uri = Uri.parse(AppConfig.acLink);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * This activity is passed as the AppListCallback; onAppListLoaded caches and shows a non-empty
     * result.
     */
    private void fetchMainData() {
        dataLoader.loadAppList(this, AppConfig.appListUrl);
    }

    /**
     * This activity is passed as the AppListCallback; onCategoryListLoaded caches a non-empty
     * result.
     */
    private void fetchSecondaryData() {
        dataLoader.loadCategoryList(this, AppConfig.categoryListUrl);
    }

    /**
     * Offline path that parses the "splash1_json" remote-config string. The links are overridden
     * only by non-empty values, and they are set before "data" is read, so if "data" is missing
     * the links are still updated and the JSONException is only printed. An empty array leaves the
     * grid as it was, and a parsed list is shown but not stored in AppConfig.appList.
     */
    private void loadCachedSplash() {
        String splashData = remoteConfig.getString("splash1_json");
        if (!TextUtils.isEmpty(splashData)) {
            try {
                JSONObject splashObject = new JSONObject(splashData);
                if (splashObject.optString("ac_link") != null && !TextUtils.isEmpty(splashObject.optString("ac_link"))) {
                    AppConfig.acLink = splashObject.optString("ac_link");
                }
                if (splashObject.optString("privacy_link") != null && !TextUtils.isEmpty(splashObject.optString("privacy_link"))) {
                    AppConfig.privacyLink = splashObject.optString("privacy_link");
                }
                JSONArray appArray = splashObject.getJSONArray("data");
                if (appArray.length() != 0) {
                    ArrayList apps = dataLoader.parseAppList(appArray);
                    showAppList(apps);

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each call builds a new InterstitialAd that replaces the previous one; StartSplashAdListener
     * receives its events.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
        interstitialAd.setAdListener(new StartSplashAdListener(this));
        interstitialAd.loadAd();
    }

    /**
     * Shows the ad only if it has finished loading; otherwise the call does nothing and does not
     * wait for the load.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }


    @Override
    public void onAppListLoaded(ArrayList apps) {
        // A null or empty result is ignored, so a cached AppConfig.appList and the grid stay as
        // they were.
        if (apps != null && apps.size() > 0) {
            AppConfig.appList = apps;
            showAppList(apps);
        }
    }

    @Override
    public void onCategoryListLoaded(ArrayList categories) {
        // Categories are only cached here; nothing is displayed.
        if (categories != null && categories.size() > 0) {
            AppConfig.categoryList = categories;
        }
    }

    /**
     * Opens this app's own store page through a market URI; if no app handles it, a toast is
     * shown.
     */
    public void openMarketPage() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * When online, the banner is hidden, both ads load and the app list is requested. Categories
     * are requested only if none are cached. A cached AppConfig.appList is shown at once;
     * otherwise the app list is requested again. When offline, the banner is shown and the grid is
     * filled from the remote-config splash data.
     */
    public void initHomeScreen() {
        if (AppConfig.isNetworkAvailable(this)) {
            bannerContainer.setVisibility(View.GONE);
            loadInterstitialAd();
            loadNativeAd();
            fetchMainData();
            if (AppConfig.categoryList.size() <= 0) {
                fetchSecondaryData();
            }
            if (AppConfig.appList.size() > 0) {
                showAppList(AppConfig.appList);
            } else {
                fetchMainData();
            }

        } else {
            bannerContainer.setVisibility(View.VISIBLE);
            loadCachedSplash();


        }

    }

    public void loadNativeAd() {
        nativeAd = new NativeAd(this, getResources().getString(R.string.native_fb));
        nativeAd.setAdListener(new StartNativeAdListener(this));
        nativeAd.loadAd();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the Exit screen launched from onBackPressed. If it returns RESULT_OK,
        // this activity finishes with RESULT_OK too; any other result keeps it open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never closes this screen directly; the Exit screen's result
        // decides.
        startActivityForResult(new Intent(this, Exit.class), 2);
        overridePendingTransition(R.anim.leave_transition, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu:
                showPopup(v);
                break;
            case R.id.ll_Start:
                startActivity(new Intent(this, SelectFrame.class));
                // The interstitial is shown right after SelectFrame starts, and only if it has
                // already loaded.
                showInterstitialAd();
                break;
            case R.id.ll_Mycreation:
                startActivity(new Intent(this, MyCreation.class));
                break;
            case R.id.ll_More:
                // Needs both a connection and a non-null acLink; otherwise the toast reports no
                // connection, even when only the link is missing.
                if (AppConfig.isNetworkAvailable(this) && AppConfig.acLink != null) {
                    openAcLink();
                } else
                    Toast.makeText(this, "No Internet Connection..", Toast.LENGTH_SHORT).show();

                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // dataLoader and remoteConfig are created before initHomeScreen, which uses both.
        dataLoader = new AppDataLoader();
        remoteConfig = RemoteConfig.getInstance(this);
        fetchAppData(getResources().getString(R.string.app_name));
        bindViews();
        setupRecycler();
        initHomeScreen();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the receiver is registered only while the
        // activity is resumed.
        unregisterReceiver(networkReceiver);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String permission[], int[] grant) {
        switch (requestCode) {
            // For request code 1, a granted result leads to shareBanner.
            case 1:
                if (grant.length > 0 && grant[0] == PackageManager.PERMISSION_GRANTED) {
                    shareBanner();
                } else if (grant.length > 0) {
                    // On denial the storage permission is asked for again while it stays
                    // ungranted and the system would still show the prompt, so "don't ask again"
                    // ends the asking; a cancelled request (empty arrays) asks nothing.
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            && shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                    }

                }
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume makes a new receiver that is given this activity; onPause unregisters it.
        networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_item, popup.getMenu());

        // Makes the popup's internal menu field accessible
        try {
            Class<?> classPopupMenu = Class.forName(popup.getClass().getName());

            Field mPopup = classPopupMenu.getDeclaredField("mPopup");
            mPopup.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Menu menu = popup.getMenu();

        for (int i = 0; i < menu.size(); i++) {
            SubMenu sub = menu.getItem(i).getSubMenu();
            if (sub != null && sub.size() > 0) {
                for (int j = 0; j < sub.size(); j++) {
                    sub.getItem(j);

                }
            }
        }
        // Menu item clicks go to StartMenuItemListener, which is given this activity.
        popup.setOnMenuItemClickListener(new StartMenuItemListener(this));
        popup.show();
    }
}

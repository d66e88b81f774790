/*
 * Exercises StartActivity against the local stub server and Robolectric's connectivity shadow. It
 * covers ads and buttons on open, the app grid loaded online or from the cached splash offline,
 * AppDataLoader's failure paths, the gm fetch flag, the popup menu's links and its share
 * permission flow, rebuilding on a connectivity broadcast, and the exit confirmation. AppConfig's
 * static lists are reset before each test because they outlive activities. Each test switches the
 * network by replacing the active NetworkInfo, and the default one is kept as the online state.
 */
package com.di.lovelocket;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.di.lovelocket.parser.AppConfig;
import com.di.lovelocket.parser.AppDataLoader;
import com.di.lovelocket.parser.AppListCallback;
import com.di.lovelocket.parser.RemoteConfig;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The home screen's jobs and their error paths. */
public class HomeScreenTest extends AppTestCase {
    final Application app = RuntimeEnvironment.getApplication();
    final ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    /**
     * The default active network, kept so a test can go back online after setting the network to
     * null.
     */
    final NetworkInfo online = cm.getActiveNetworkInfo();

    @Before
    public void emptyLists() {
        AppConfig.appList = new ArrayList();
        AppConfig.categoryList = new ArrayList();
    }

    StartActivity start() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    void network(NetworkInfo info) {
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /** Opens the menu and clicks item i (PopupMenu trick of android-build.md). */
    void menu(Activity a, int i) {
        a.findViewById(R.id.menu).performClick();
        // The popup appears only after the looper runs. Its content view is a ListView whose item
        // click fires the menu handler, and idling again lets work the handler posted finish.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        list.performItemClick(list.getChildAt(i), i, list.getAdapter().getItemId(i));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeOpensWithItsViewsAdsAndButtons() {
        StartActivity a = start();
        assertTrue(a.findViewById(R.id.menu) instanceof ImageView);
        ImageView banner = (ImageView) ((ViewGroup) a.findViewById(R.id.ll_banner)).getChildAt(0);
        assertEquals(R.drawable.banner, shadowOf(banner.getDrawable()).getCreatedFromResId());
        // While online the banner stays hidden.
        assertEquals(GONE, shown(a, R.id.ll_banner));
        View ad = ((ViewGroup) a.findViewById(R.id.native_ad_container)).getChildAt(0);
        assertEquals("Sample ad", ((TextView) ad.findViewById(R.id.native_ad_title)).getText().toString());
        assertTrue(ad.findViewById(R.id.native_ad_media) instanceof MediaView);
        assertTrue(ad.findViewById(R.id.native_ad_call_to_action) instanceof Button);
        assertEquals(1, ((ViewGroup) ad.findViewById(R.id.ad_choices_container)).getChildCount());

        int[] loads = {0};
        // This subclass counts loadAd calls while keeping the real behaviour.
        a.interstitialAd = new InterstitialAd(a, "") {
            @Override
            public void loadAd() {
                loads[0]++;
                super.loadAd();
            }
        };
        a.interstitialAd.setAdListener(new StartSplashAdListener(a));
        a.interstitialAd.loadAd();
        a.findViewById(R.id.ll_Start).performClick();
        assertEquals(SelectFrame.class.getName(), next(a).getComponent().getClassName());
        assertEquals("shown on Start, dismissed, loaded again", 2, loads[0]);
        a.findViewById(R.id.ll_Mycreation).performClick();
        assertEquals(MyCreation.class.getName(), next(a).getComponent().getClassName());
        a.findViewById(R.id.ll_More).performClick();
        // More opens the acLink address.
        assertEquals(AppConfig.acLink, next(a).getDataString());
    }

    @Test
    public void onlineGridComesFromTheServerAndOpensTheStore() throws Exception {
        StartActivity a = start();
        RecyclerView grid = a.findViewById(R.id.rvApplist);
        // Cells and categories arrive from the stub server asynchronously: four app cells laid out
        // in three columns, and two categories.
        assertTrue(idleUntil(() -> grid.getChildCount() == 4 && AppConfig.categoryList.size() == 2));
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        TextView cell = (TextView) grid.getChildAt(0);
        assertEquals("Photo Collage", cell.getText().toString());
        cell.performClick();
        // Clicking a cell opens that app's store page.
        assertEquals("market://details?id=com.example.photocollage", next(a).getDataString());
    }

    @Test
    public void offlineGridComesFromTheCachedSplash() throws Exception {
        // Seeds the cache with the same JSON the server serves, then goes offline so that start
        // can only read the cache.
        RemoteConfig.getInstance(app).putString("splash1_json",
                new String(Files.readAllBytes(Paths.get("stubs/server/splash.json")), "UTF-8"));
        network(null);
        StartActivity a = start();
        assertEquals(VISIBLE, shown(a, R.id.ll_banner));
        assertEquals(VISIBLE, shown(a, R.id.rvApplist));
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.rvApplist)).getAdapter().getItemCount());
        assertEquals("market://search?q=pub:AppMaker", AppConfig.acLink);
    }

    @Test
    public void cachedSplashWithoutDataLeavesTheGridHidden() {
        // A cached splash holding only ac_link still sets the link but yields no list, so the grid
        // stays GONE.
        RemoteConfig.getInstance(app).putString("splash1_json", "{\"ac_link\":\"http://x.example/\"}");
        network(null);
        StartActivity a = start();
        assertEquals(GONE, shown(a, R.id.rvApplist));
        assertEquals("http://x.example/", AppConfig.acLink);
    }

    @Test
    public void unreachableOrMissingListHandsNothingOn() throws Exception {
        // Binding to port 0 and then closing the socket leaves a port that nothing listens on, so
        // the first load fails to connect.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        ArrayList<ArrayList> got = new ArrayList<>();
        AppListCallback callback = new AppListCallback() {
            @Override
            public void onAppListLoaded(ArrayList apps) {
                got.add(apps);
            }

            @Override
            public void onCategoryListLoaded(ArrayList categories) {
                got.add(categories);
            }
        };
        AppDataLoader loader = new AppDataLoader();
        loader.loadAppList(callback, "http://127.0.0.1:" + port + "/applist.json");
        loader.loadAppList(callback, SERVER + "missing.json");
        loader.loadCategoryList(callback, SERVER + "categories.json");
        // After the first callback, a 300 ms wait and an idle give any late callbacks time to
        // land. Only the two-entry category list may arrive; the unreachable and 404 app lists
        // must call back nothing.
        assertTrue(idleUntil(() -> got.size() > 0));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
        assertEquals(2, got.get(0).size());
    }

    @Test
    public void fetchRunsOncePerInstall() throws Exception {
        network(null);
        start();
        // gm is "0" after an offline start and "1" after an online one. The online start also
        // stores the fetched splash in RemoteConfig.
        assertEquals("0", app.getSharedPreferences(app.getPackageName(), 0).getString("gm", null));
        network(online);
        start();
        assertEquals("1", app.getSharedPreferences(app.getPackageName(), 0).getString("gm", null));
        assertTrue(idleUntil(() -> RemoteConfig.getInstance(app).getString("splash1_json").contains("\"ac_link\"")));
    }

    @Test
    public void menuItemsOnline() {
        StartActivity a = start();
        menu(a, 0);
        assertEquals(AppConfig.acLink, next(a).getDataString());
        menu(a, 1);
        Intent policy = next(a);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, policy).setup().get();
        WebView page = web.findViewById(R.id.wvPrivacyPolicy);
        assertEquals(AppConfig.privacyLink, shadowOf(page).getLastLoadedUrl());
        assertTrue(AppConfig.privacyLink.startsWith("https:"));
        shadowOf(app).checkActivities(true);
        // With activity checking on, a scheme no app handles cannot be started, and the client
        // returns true to mark the URL as handled.
        assertTrue("a link no app opens is ignored", shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "nosuch:x"));
        shadowOf(app).checkActivities(false);
        menu(a, 2);
        assertEquals("market://details?id=" + app.getPackageName(), next(a).getDataString());

        menu(a, 3);
        // The share item first requests storage with code 1 and starts nothing.
        assertNotEquals("nothing shared before the grant", Intent.ACTION_CHOOSER, next(a).getAction());
        assertEquals(1, shadowOf(a).getLastRequestedPermission().requestCode);
        String[] read = {Manifest.permission.READ_EXTERNAL_STORAGE};
        var asked = shadowOf(a).getLastRequestedPermission();
        // Neither an empty result nor a denial without a rationale asks again, so the same request
        // stays the latest. Once the rationale flag is true, a denial asks again.
        a.onRequestPermissionsResult(1, new String[0], new int[0]);
        a.onRequestPermissionsResult(1, read, new int[]{-1});
        assertSame("not asked again after don't ask again", asked, shadowOf(a).getLastRequestedPermission());
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(read[0], true);
        a.onRequestPermissionsResult(1, read, new int[]{-1});
        assertNotSame(asked, shadowOf(a).getLastRequestedPermission());
        shadowOf(app).grantPermissions(read);
        a.onRequestPermissionsResult(1, read, new int[]{0});
        // After the grant, a chooser starts and image.png is written to the external cache
        // directory.
        assertEquals(Intent.ACTION_CHOOSER, next(a).getAction());
        assertTrue(new File(a.getExternalCacheDir(), "image.png").length() > 0);
    }

    @Test
    public void offlineMenuLinksAndMoreOnlyToast() {
        network(null);
        StartActivity a = start();
        menu(a, 0);
        menu(a, 1);
        a.findViewById(R.id.ll_More).performClick();
        assertNull(next(a));
        // Offline, the two menu links and More each show a toast, three in all, and nothing
        // starts.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void connectivityBroadcastRebuildsTheScreen() {
        StartActivity a = start();
        assertEquals(GONE, shown(a, R.id.ll_banner));
        network(null);
        // The broadcast makes the screen rebuild in its offline form, which shows the banner.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VISIBLE, shown(a, R.id.ll_banner));
    }

    @Test
    public void backAsksAndYesFinishesNoStays() {
        StartActivity a = start();
        a.onBackPressed();
        // Back plays the leave transition and starts Exit for a result.
        assertEquals(R.anim.leave_transition, shadowOf(a).getPendingTransitionEnterAnimationResourceId());
        Intent ask = shadowOf(a).getNextStartedActivityForResult().intent;
        Exit no = Robolectric.buildActivity(Exit.class, ask).setup().get();
        no.findViewById(R.id.btn_no).performClick();
        assertTrue(no.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(no).getResultCode());

        Exit yes = Robolectric.buildActivity(Exit.class, ask).setup().get();
        assertEquals("Yes", ((Button) yes.findViewById(R.id.btn_yes)).getText().toString());
        yes.findViewById(R.id.btn_yes).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(yes).getResultCode());
        assertFalse(a.isFinishing());
        // Only Exit's OK, fed back to home, finishes it; a No result leaves home open.
        shadowOf(a).receiveResult(ask, shadowOf(yes).getResultCode(), null);
        assertTrue(a.isFinishing());
    }
}

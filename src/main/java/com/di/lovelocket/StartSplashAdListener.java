package com.di.lovelocket;

import android.util.Log;

/**
 * Same shape as SelectFrameAdListener, except that errors are logged under "splash fb" before
 * being dropped.
 */
class StartSplashAdListener implements com.facebook.ads.z {
    final StartActivity activity;

    StartSplashAdListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.facebook.ads.a_2 ad) {
    }

    @Override
    public void a(com.facebook.ads.a_2 ad, com.facebook.ads.h error) {
        Log.e("splash fb", "onError: " + error.b());
    }

    @Override
    public void b(com.facebook.ads.a_2 ad) {
    }

    @Override
    public void c(com.facebook.ads.a_2 ad) {
    }

    @Override
    public void d(com.facebook.ads.a_2 ad) {
    }

    @Override
    public void e(com.facebook.ads.a_2 ad) {
        // Only e acts: it loads the activity's interstitialAd again.
        this.activity.interstitialAd.loadAd();
    }
}

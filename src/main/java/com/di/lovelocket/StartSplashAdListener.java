/*
 * Interstitial listener for StartActivity's interstitialAd. It logs load errors under the "splash
 * fb" tag and starts a new load of the same ad after each dismissal; the other callbacks are
 * empty.
 */
package com.di.lovelocket;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class StartSplashAdListener implements InterstitialAdListener {
    final StartActivity activity;

    StartSplashAdListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // A failed load is not retried here; only a dismissal triggers loadAd.
        Log.e("splash fb", "onError: " + error.getErrorMessage());
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Only onInterstitialDismissed acts: it loads the activity's interstitialAd again.
        this.activity.interstitialAd.loadAd();
    }
}

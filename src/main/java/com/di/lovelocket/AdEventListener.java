package com.di.lovelocket;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Only onInterstitialDismissed acts on an event: it reloads the activity's interstitial. Every
 * other callback is ignored.
 */
class AdEventListener implements InterstitialAdListener {
    final ImageEditingActivity activity;

    AdEventListener(ImageEditingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError error) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Load the interstitial again
        activity.interstitialAd.loadAd();
    }
}

/*
 * Links SelectFrame's interstitial ad to a reload cycle, so that each dismissed ad leaves the same
 * interstitialAd object loading the next one for a later showing.
 */
package com.di.lovelocket;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Only onInterstitialDismissed acts, by loading the frame's interstitialAd again. Every other
 * callback does nothing, including onError.
 */
class SelectFrameAdListener implements InterstitialAdListener {
    final SelectFrame frame;

    SelectFrameAdListener(SelectFrame frame) {
        this.frame = frame;
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError error) {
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
        // The reload goes through the frame's field, so the frame must keep a non-null
        // interstitialAd for as long as this listener is attached.
        this.frame.interstitialAd.loadAd();
    }
}

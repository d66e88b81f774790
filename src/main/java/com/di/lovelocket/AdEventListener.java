package com.di.lovelocket;

/**
 * Only e acts on an event: it reloads the activity's interstitial. Every other callback is
 * ignored.
 */
class AdEventListener implements com.facebook.ads.z {
    final ImageEditingActivity activity;

    AdEventListener(ImageEditingActivity activity){
        this.activity = activity;
    }

    @Override
    public void c(com.facebook.ads.a_2 ad) {

    }

    @Override
    public void a(com.facebook.ads.a_2 ad) {

    }

    @Override
    public void d(com.facebook.ads.a_2 ad) {

    }

    @Override
    public void b(com.facebook.ads.a_2 ad) {

    }

    @Override
    public void a(com.facebook.ads.a_2 ad, com.facebook.ads.h error) {

    }

    @Override
    public void e(com.facebook.ads.a_2 ad) {
        // Load the interstitial again
        activity.interstitialAd.loadAd();
    }
}

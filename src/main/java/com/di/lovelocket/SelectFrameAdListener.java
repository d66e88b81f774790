package com.di.lovelocket;

/**
 * Only e acts, by loading the frame's interstitialAd again. Every other callback does nothing,
 * including the one taking an h.
 */
class SelectFrameAdListener implements com.facebook.ads.z {
    final SelectFrame frame;

    SelectFrameAdListener(SelectFrame frame) {
        this.frame = frame;
    }

    @Override
    public void a(com.facebook.ads.a_2 ad) {
    }

    @Override
    public void a(com.facebook.ads.a_2 ad, com.facebook.ads.h error) {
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
        this.frame.interstitialAd.loadAd();
    }
}

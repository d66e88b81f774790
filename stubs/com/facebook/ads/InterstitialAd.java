// Stand-in for the ad service's SDK (Facebook Audience Network), which is not rebuilt here: an
// offline interstitial that loads at once and, when shown, is displayed and dismissed at once.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements a_2 {
    private z listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(z listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
        if (listener != null) {
            listener.a(this);
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.d(this);
            listener.e(this);
        }
    }
}

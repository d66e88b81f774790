// Stand-in for the ad service's SDK (Facebook Audience Network): the ad's media, a plain colour.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Uses the icon, not the SDK's cover image or video.
     */
    public void setNativeAd(NativeAd ad) {
        setBackground(ad.getAdIcon());
    }
}

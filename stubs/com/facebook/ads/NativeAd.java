// Stand-in for the ad service's SDK (Facebook Audience Network), which is not rebuilt here: an
// offline native ad with plain texts and a plain icon.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd implements Ad {
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Reports loaded at once with no request; the SDK fetches the ad over the network.
     */
    public void loadAd() {
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public String getAdTitle() {
        return "Sample ad";
    }

    public String getAdSocialContext() {
        return "Sponsored";
    }

    public String getAdBody() {
        return "An ad shown offline.";
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public Drawable getAdIcon() {
        return new ColorDrawable(Color.rgb(66, 103, 178));
    }

    /** Puts an ad's icon in a view. */
    public static void downloadAndDisplayImage(Drawable icon, ImageView view) {
        // Sets the drawable at once, where the SDK downloads the image.
        view.setImageDrawable(icon);
    }

    /** Registers the views that report a click. */
    public void registerViewForInteraction(View container, List<View> clickableViews) {
        for (View view : clickableViews) {
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(this);
                }
            });
        }
    }
}

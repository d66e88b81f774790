/*
 * Fills StartActivity's native ad slot once the ad loads. A fresh ad_unit layout replaces the
 * container's contents, its views are filled from the activity's nativeAd, and the title and
 * call-to-action are registered as clickable. Load failures are only logged under the
 * StartActivity tag, and clicks and impressions are ignored.
 */
package com.di.lovelocket;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the native ad unit into the activity's nativeAdContainer when onAdLoaded fires.
 */
class StartNativeAdListener implements AdListener {
    /**
     * Supplies nativeAd, nativeAdContainer and nativeAdView. The ad read in onAdLoaded is the
     * activity's field, not the Ad passed to the callback.
     */
    final StartActivity activity;

    StartNativeAdListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        // Inflated without attaching so the container can be cleared first. nativeAdView is
        // replaced on every call.
        this.activity.nativeAdView = (LinearLayout) inflater.inflate(R.layout.ad_unit, this.activity.nativeAdContainer, false);
        // Clearing first keeps only one ad unit in the container if onAdLoaded fires again. The
        // container must already exist, because addView below relies on it.
        if (this.activity.nativeAdContainer != null) {
            this.activity.nativeAdContainer.removeAllViews();
        }
        this.activity.nativeAdContainer.addView(this.activity.nativeAdView);
        // These lookups depend on the ids in ad_unit; a missing id gives null, and the setText
        // calls below then fail.
        ImageView adIcon = (ImageView) this.activity.nativeAdView.findViewById(R.id.native_ad_icon);
        TextView adTitle = (TextView) this.activity.nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) this.activity.nativeAdView.findViewById(R.id.native_ad_media);
        TextView adSocialContext = (TextView) this.activity.nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView adBody = (TextView) this.activity.nativeAdView.findViewById(R.id.native_ad_body);
        Button adCallToAction = (Button) this.activity.nativeAdView.findViewById(R.id.native_ad_call_to_action);
        adTitle.setText(this.activity.nativeAd.getAdTitle());
        adSocialContext.setText(this.activity.nativeAd.getAdSocialContext());
        adBody.setText(this.activity.nativeAd.getAdBody());
        adCallToAction.setText(this.activity.nativeAd.getAdCallToAction());
        // The icon is loaded into adIcon by the SDK's static helper, while the media view is bound
        // to the whole ad object.
        NativeAd.downloadAndDisplayImage(this.activity.nativeAd.getAdIcon(), adIcon);
        nativeAdMedia.setNativeAd(this.activity.nativeAd);
        ((LinearLayout) this.activity.nativeAdView.findViewById(R.id.ad_choices_container)).addView(new AdChoicesView(this.activity, this.activity.nativeAd, true));
        // Only the title and the call-to-action button go into the list passed, with the
        // container, to registerViewForInteraction.
        List<View> clickableViews = new ArrayList();
        clickableViews.add(adTitle);
        clickableViews.add(adCallToAction);
        this.activity.nativeAd.registerViewForInteraction(this.activity.nativeAdContainer, clickableViews);
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Failures are only logged, and the container keeps whatever it showed before.
        Log.e("StartActivity", "onError: " + error.getErrorMessage());
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}

package com.di.lovelocket;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.b;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the native ad unit into the activity's nativeAdContainer when the one-argument a callback
 * fires.
 */
class StartNativeAdListener implements com.facebook.ads.i {
    final StartActivity activity;

    StartNativeAdListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.facebook.ads.a_2 ad) {
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        // Inflated without attaching so the container can be cleared first. toolbarPanel is
        // replaced on every call.
        this.activity.toolbarPanel = (LinearLayout) inflater.inflate(R.layout.ad_unit, this.activity.nativeAdContainer, false);
        if (this.activity.nativeAdContainer != null) {
            // Clearing first keeps the container to a single ad unit if this runs more than once.
            this.activity.nativeAdContainer.removeAllViews();
        }
        this.activity.nativeAdContainer.addView(this.activity.toolbarPanel);
        // The ad_unit layout must define every id looked up below.
        ImageView adIcon = (ImageView) this.activity.toolbarPanel.findViewById(R.id.native_ad_icon);
        TextView adTitle = (TextView) this.activity.toolbarPanel.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) this.activity.toolbarPanel.findViewById(R.id.native_ad_media);
        TextView adSocialContext = (TextView) this.activity.toolbarPanel.findViewById(R.id.native_ad_social_context);
        TextView adBody = (TextView) this.activity.toolbarPanel.findViewById(R.id.native_ad_body);
        Button adCallToAction = (Button) this.activity.toolbarPanel.findViewById(R.id.native_ad_call_to_action);
        adTitle.setText(this.activity.nativeAd.f());
        adSocialContext.setText(this.activity.nativeAd.i());
        adBody.setText(this.activity.nativeAd.g());
        adCallToAction.setText(this.activity.nativeAd.h());
        com.facebook.ads.ak.a(this.activity.nativeAd.d(), adIcon);
        nativeAdMedia.setNativeAd(this.activity.nativeAd);
        ((LinearLayout) this.activity.toolbarPanel.findViewById(R.id.ad_choices_container)).addView(new b(this.activity, this.activity.nativeAd, true));
        // Only the title and the call-to-action button go into the list passed, with the
        // container, to nativeAd.a.
        List<View> clickableViews = new ArrayList();
        clickableViews.add(adTitle);
        clickableViews.add(adCallToAction);
        this.activity.nativeAd.a(this.activity.nativeAdContainer, clickableViews);
    }

    @Override
    public void a(com.facebook.ads.a_2 ad, com.facebook.ads.h error) {
        // Failures are only logged, and the container keeps whatever it last showed.
        Log.e("StartActivity", "onError: " + error.b());
    }

    @Override
    public void b(com.facebook.ads.a_2 ad) {
    }

    @Override
    public void c(com.facebook.ads.a_2 ad) {
    }
}

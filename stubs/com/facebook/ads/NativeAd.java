// Stand-in for the ad service's SDK (Facebook Audience Network), which is not rebuilt here: an
// offline native ad with plain texts and a plain icon.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.List;

public class NativeAd implements a_2 {
    private i listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(i listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.a(this);
        }
    }

    /** Title. */
    public String f() {
        return "Sample ad";
    }

    /** Social context. */
    public String i() {
        return "Sponsored";
    }

    /** Body. */
    public String g() {
        return "An ad shown offline.";
    }

    /** Call to action. */
    public String h() {
        return "Open";
    }

    /** Icon. */
    public Drawable d() {
        return new ColorDrawable(Color.rgb(66, 103, 178));
    }

    /** Registers the views that report a click. */
    public void a(View container, List<View> clickableViews) {
        for (View view : clickableViews) {
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.b(this);
                }
            });
        }
    }
}

// Stand-in for the ad service's SDK (Facebook Audience Network): puts an ad's icon in a view.
package com.facebook.ads;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ak {
    public static void a(Drawable icon, ImageView view) {
        view.setImageDrawable(icon);
    }
}

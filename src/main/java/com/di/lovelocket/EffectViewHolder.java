/*
 * Caches the container and the thumbnail view of one EffectAdapter row in its tag.
 */
package com.di.lovelocket;

import android.widget.ImageView;
import android.widget.LinearLayout;

class EffectViewHolder {
    LinearLayout container;
    ImageView thumb;

    EffectViewHolder() {
    }
}

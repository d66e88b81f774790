/*
 * Holds the label of one FontStyleAdapter row and the typeface last loaded for it.
 */
package com.di.lovelocket;

import android.graphics.Typeface;
import android.widget.TextView;

class FontViewHolder {
    TextView label;
    Typeface typeface;
}

/*
 * Applies a color picked in an adapter view to AddTextActivity. It stores the color in textColor
 * and paints both the edit field and the preview text view with it.
 */
package com.di.lovelocket;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class ColorPickerItemClickListener implements AdapterView.OnItemClickListener {
    final AddTextActivity activity;
    final TextView tvInsideView;

    ColorPickerItemClickListener(AddTextActivity activity, TextView textView) {
        this.activity = activity;
        this.tvInsideView = textView;
    }

    @Override
    public void onItemClick(AdapterView<?> av, View v, int pos, long id) {
        // The item at pos must be an Integer color value, or this cast throws.
        this.activity.textColor = (Integer) av.getItemAtPosition(pos);
        this.activity.editText.setTextColor(this.activity.textColor);
        this.tvInsideView.setTextColor(this.activity.textColor);
    }
}

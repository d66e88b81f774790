/*
 * Applies the tapped font. Position i picks an asset path from fontPaths, and the loaded Typeface
 * is stored on the activity and set on both the edit field and the given text view.
 */
package com.di.lovelocket;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class TypefaceItemClickListener implements AdapterView.OnItemClickListener {
    final AddTextActivity activity;
    final TextView textView;

    TypefaceItemClickListener(AddTextActivity activity, TextView textView){
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // A new Typeface is loaded from assets on every tap, and i must be a valid index into
        // fontPaths.
        activity.typeface = Typeface.createFromAsset(activity.getAssets(), activity.fontPaths[i]);
        activity.editText.setTypeface(activity.typeface);
        textView.setTypeface(activity.typeface);
    }

}

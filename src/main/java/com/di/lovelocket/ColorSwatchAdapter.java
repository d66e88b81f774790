/*
 * Array adapter that turns each entry into a blank square swatch. It keeps the TextView that
 * ArrayAdapter builds, clears its text, and sets its background to the color at the same index in
 * a separate color list. Each swatch is sized by AddTextActivity.colorItemSize.
 */
package com.di.lovelocket;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

class ColorSwatchAdapter extends ArrayAdapter {
    final ArrayList colors;
    final AddTextActivity activity;

    ColorSwatchAdapter(AddTextActivity activity, Context context, int resource, List objects, ArrayList colorList) {
        super(context, resource, objects);
        this.activity = activity;
        this.colors = colorList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) super.getView(position, convertView, parent);
        // colors is indexed by the adapter position, so it must be at least as long as objects and
        // hold Integer values.
        textView.setBackgroundColor((Integer) this.colors.get(position));
        textView.setText("");
        // Fresh match-parent AbsListView params replace any earlier ones, and then both sides are
        // overwritten with colorItemSize.
        textView.setLayoutParams(new AbsListView.LayoutParams(-1, -1));
        AbsListView.LayoutParams textViewLayoutParams = (AbsListView.LayoutParams) textView.getLayoutParams();
        textViewLayoutParams.width = AddTextActivity.colorItemSize;
        textViewLayoutParams.height = AddTextActivity.colorItemSize;
        textView.setLayoutParams(textViewLayoutParams);
        textView.requestLayout();
        return textView;
    }
}

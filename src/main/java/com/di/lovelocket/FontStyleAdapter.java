/*
 * Adapter that lists font samples. Each row's label is drawn in the typeface loaded from the asset
 * path at the same index of fontPaths, and views are recycled through a FontViewHolder in the tag.
 * getItem returns null and getItemId returns 0 for every row, so click handlers must work from the
 * position.
 */
package com.di.lovelocket;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class FontStyleAdapter extends BaseAdapter {
    private Context context;
    private final String[] fontPaths;

    public FontStyleAdapter(Context c, String[] fontPaths) {
        this.context = c;
        this.fontPaths = fontPaths;
    }

    @Override
    public int getCount() {
        return this.fontPaths.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FontViewHolder holder;
        if (convertView == null) {
            // The context must be an Activity because its layout inflater is used; any other
            // Context makes this cast fail.
            convertView = ((Activity) this.context).getLayoutInflater().inflate(R.layout.listitem_fontstyle, parent, false);
            holder = new FontViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.img_grid_item);
            convertView.setTag(holder);
        } else {
            holder = (FontViewHolder) convertView.getTag();
        }
        // The Typeface is loaded from assets again on every bind, even for a recycled row.
        holder.typeface = Typeface.createFromAsset(this.context.getAssets(), this.fontPaths[position]);
        holder.label.setTypeface(holder.typeface);
        return convertView;
    }
}

/*
 * Grid adapter that shows images from file paths. Each cell decodes the file at its position with
 * BitmapFactory and shows the bitmap in an ImageView that is reused through a GridImageViewHolder
 * in the view tag. getItem and getItemId return the position.
 */
package com.di.lovelocket;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

public class GridImageAdapter extends BaseAdapter {
    /**
     * Entries are cast to String file paths when a cell is bound.
     */
    ArrayList bitmapPaths;
    private Activity activity;
    private final SparseBooleanArray selectedItems;
    private static LayoutInflater inflater;

    public GridImageAdapter(Activity a, ArrayList images) {
        this.activity = a;
        this.bitmapPaths = images;
        inflater = (LayoutInflater) this.activity.getSystemService("layout_inflater");
        this.selectedItems = new SparseBooleanArray(this.bitmapPaths.size());
    }

    @Override
    public int getCount() {
        return this.bitmapPaths.size();
    }

    @Override
    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridImageViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so the layout params on the layout's root are not applied
            // against the grid.
            convertView = inflater.inflate(R.layout.gridview_item, null);
            holder = new GridImageViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageview);
            convertView.setTag(holder);
        } else {
            holder = (GridImageViewHolder) convertView.getTag();
        }
        // The whole file is decoded on every bind. A path that cannot be decoded yields null,
        // which leaves the cell without an image.
        holder.imageView.setImageBitmap(BitmapFactory.decodeFile((String) this.bitmapPaths.get(position)));
        return convertView;
    }
}

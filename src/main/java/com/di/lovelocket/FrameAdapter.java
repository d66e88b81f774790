/*
 * Adapts a list of FrameItem entries to a grid of fixed-height thumbnails. Each cell shows the
 * item's thumb resource, and the position serves as the id.
 */
package com.di.lovelocket;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Grid of frame thumbnails; items are FrameItem.
 */
class FrameAdapter extends BaseAdapter {
    private final SelectFrame activity;
    private final ArrayList frames;

    FrameAdapter(SelectFrame activity, ArrayList frames) {
        this.activity = activity;
        this.frames = frames;
    }

    @Override
    public int getCount() {
        return frames.size();
    }

    @Override
    public Object getItem(int position) {
        return frames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is; only a new cell gets its layout and scale type.
        ImageView thumb = (ImageView) convertView;
        if (thumb == null) {
            thumb = new ImageView(activity);
            // 100 dp turned into pixels; at density 2.0 the cell is 200 px tall.
            int side = (int) (100 * activity.getResources().getDisplayMetrics().density);
            // -1 is MATCH_PARENT, so each thumbnail fills its column's width.
            thumb.setLayoutParams(new AbsListView.LayoutParams(-1, side));
            thumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // The cast requires every entry in frames to be a FrameItem.
        thumb.setImageResource(((FrameItem) frames.get(position)).getThumb());
        return thumb;
    }
}

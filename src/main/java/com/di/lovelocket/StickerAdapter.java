/*
 * Grid adapter for stickers stored as Integer values. Each cell's ImageView is loaded through
 * Glide from the entry at its position, and getItem returns that entry. Recycled views are reused
 * without a holder, so findViewById runs on every bind.
 */
package com.di.lovelocket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class StickerAdapter extends BaseAdapter {
    /**
     * Points at the ImageView of the most recently bound cell and is overwritten on each getView
     * call.
     */
    ImageView stickerView;
    Context context;
    private LayoutInflater inflater;
    ArrayList stickers;

    public StickerAdapter(Context ctx, ArrayList stickers) {
        this.context = ctx;
        this.stickers = stickers;
        this.inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
    }

    @Override
    public int getCount() {
        return this.stickers.size();
    }

    @Override
    public Object getItem(int position) {
        return this.stickers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.sticker_item, null);
        }
        this.stickerView = (ImageView) convertView.findViewById(R.id.iv_sticker_item);
        // Glide loads into the recycled ImageView, which replaces any request still pending for
        // that view's previous position.
        Glide.with(this.context).load((Integer) this.stickers.get(position)).into(this.stickerView);
        System.gc();
        return convertView;
    }
}

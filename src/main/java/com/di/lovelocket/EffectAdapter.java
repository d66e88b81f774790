/*
 * List adapter for a strip of effect previews. Each row shows the same theme_thumb image with the
 * ImageEffects effect for its position applied, inside a border that marks the row whose index was
 * last given to setSelectedPosition. The row count comes from items, while getItem and getItemId
 * return the position itself. Rows are recycled through an EffectViewHolder kept in the view's
 * tag.
 */
package com.di.lovelocket;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class EffectAdapter extends BaseAdapter {
    /**
     * Screen width in pixels, read again on every getView call.
     */
    int itemWidth;
    ArrayList items;
    /**
     * Index of the row drawn with border_1; every other row gets border_2. An int field starts at
     * 0, so the first row begins as selected.
     */
    int selectedPosition;
    private Activity activity;
    private static LayoutInflater inflater = null;

    /**
     * Only stores the index and echoes it back. Rows already on screen keep their old border until
     * the adapter is notified of a change and they are bound again.
     */
    public int setSelectedPosition(int position) {
        this.selectedPosition = position;
        return position;
    }

    public EffectAdapter(Activity a, ArrayList effItems) {
        this.activity = a;
        this.items = effItems;
        inflater = (LayoutInflater) this.activity.getSystemService("layout_inflater");
    }

    @Override
    public int getCount() {
        return this.items.size();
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
        EffectViewHolder holder;
        // Read on every bind, so it follows display changes such as rotation.
        this.itemWidth = this.activity.getResources().getDisplayMetrics().widthPixels;
        // A row is inflated only when there is no recycled view. Otherwise the holder in the tag
        // supplies the thumb and the container without calling findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.item_effect, parent, false);
            holder = new EffectViewHolder();
            holder.thumb = (ImageView) convertView.findViewById(R.id.effect_thumb);
            holder.container = (LinearLayout) convertView.findViewById(R.id.ll_effect);
            convertView.setTag(holder);
        } else {
            holder = (EffectViewHolder) convertView.getTag();
        }
        // The thumbnail image is set again on every bind, so each position starts from the same
        // picture before its own effect is applied.
        holder.thumb.setImageResource(R.mipmap.theme_thumb);
        if (this.selectedPosition == position) {
            holder.container.setBackgroundResource(R.drawable.border_1);
        } else {
            holder.container.setBackgroundResource(R.drawable.border_2);
        }
        // Applies the effect belonging to this position to the preview thumbnail.
        if (position == 0) {
            ImageEffects.applyEffect0(holder.thumb);
        } else if (position == 1) {
            ImageEffects.applyEffect1(holder.thumb);
        } else if (position == 2) {
            ImageEffects.applyEffect2(holder.thumb);
        } else if (position == 3) {
            ImageEffects.applyEffect3(holder.thumb);
        } else if (position == 4) {
            ImageEffects.applyEffect4(holder.thumb);
        } else if (position == 5) {
            ImageEffects.applyEffect5(holder.thumb);
        } else if (position == 6) {
            ImageEffects.applyEffect6(holder.thumb);
        } else if (position == 7) {
            ImageEffects.applyEffect7(holder.thumb);
        } else if (position == 8) {
            ImageEffects.applyEffect8(holder.thumb);
        } else if (position == 9) {
            ImageEffects.applyEffect9(holder.thumb);
        } else if (position == 10) {
            ImageEffects.applyEffect10(holder.thumb);
        } else if (position == 11) {
            ImageEffects.applyEffect11(holder.thumb);
        } else if (position == 12) {
            ImageEffects.applyEffect12(holder.thumb);
        } else if (position == 13) {
            ImageEffects.applyEffect13(holder.thumb);
        } else if (position == 14) {
            ImageEffects.applyEffect14(holder.thumb);
        } else if (position == 15) {
            ImageEffects.applyEffect15(holder.thumb);
        } else if (position == 16) {
            ImageEffects.applyEffect16(holder.thumb);
        } else if (position == 17) {
            ImageEffects.applyEffect17(holder.thumb);
        } else if (position == 18) {
            ImageEffects.applyEffect18(holder.thumb);
        }
        // Only positions 0 to 18 have an effect branch, so a higher position shows the plain
        // thumbnail. System.gc then requests a collection after each bind.
        System.gc();
        return convertView;
    }
}

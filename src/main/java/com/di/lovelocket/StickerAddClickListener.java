/*
 * Adds a sticker when one is picked from the sticker list. A new StickerImageView gets the
 * drawable mapped from the tapped position and its own event listener. It is added centred to
 * mainFrame, appended to overlays and made the current edit, and then the bottom bar is hidden.
 */
package com.di.lovelocket;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.di.lovelocket.sticker.StickerImageView;

class StickerAddClickListener implements AdapterView.OnItemClickListener {
    final ImageEditingActivity activity;

    StickerAddClickListener(ImageEditingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        final StickerImageView image = new StickerImageView(activity);
        // Position i maps through stickerIds to a drawable resource id, which is stored as
        // selectedStickerId.
        activity.selectedStickerId = (Integer)activity.stickerIds.get(i);
        image.setImageResource(activity.selectedStickerId);
        image.setOperationListener(new StickerEventListener(this, image));
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        image.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL));
        activity.mainFrame.addView(image, param);
        // The sticker is appended last, which is the front position that bringToFront moves items
        // to.
        activity.overlays.add(image);
        activity.setCurrentEdit(image);
        activity.bottomBar.setVisibility(View.GONE);
    }

}

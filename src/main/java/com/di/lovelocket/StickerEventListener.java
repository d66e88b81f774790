/*
 * Handles events from one StickerImageView added by StickerAddClickListener, working on the
 * activity's shared overlays list, mainFrame and selectedSticker.
 */
package com.di.lovelocket;

import com.di.lovelocket.sticker.OverlayEventListener;
import com.di.lovelocket.sticker.StickerImageView;

class StickerEventListener implements OverlayEventListener {
    final StickerAddClickListener parent;
    final StickerImageView sticker;

    StickerEventListener(StickerAddClickListener parent, StickerImageView sticker){
        this.parent = parent;
        this.sticker = sticker;
    }

    @Override
    public void removeSticker() {
        parent.activity.overlays.remove(sticker);
        parent.activity.mainFrame.removeView(sticker);
    }

    @Override
    public void setActiveSticker(StickerImageView sticker) {
        // selectedSticker must already be non-null: the old sticker leaves edit mode before the
        // new one enters it.
        parent.activity.selectedSticker.setInEdit(false);
        parent.activity.selectedSticker = sticker;
        parent.activity.selectedSticker.setInEdit(true);
    }


    @Override
    public void bringToFront(StickerImageView sticker) {
        // Moves the sticker to the end of overlays: with [A, B, C], bringing A forward gives [B,
        // C, A], while C is already last and stays put. Only the list order changes, not
        // mainFrame's view order.
        int i = parent.activity.overlays.indexOf(sticker);
        if(i != parent.activity.overlays.size() -1){
            StickerImageView toFront = (StickerImageView) parent.activity.overlays.remove(i);
            parent.activity.overlays.add(parent.activity.overlays.size(), toFront);
        }
    }

}

/*
 * Handles the same events as StickerEventListener, but for an EditableOverlay, using
 * selectedOverlay and the same shared overlays list.
 */
package com.di.lovelocket;

import com.di.lovelocket.sticker.EditableOverlay;
import com.di.lovelocket.sticker.OverlayActionListener;

class StickerOperationListener implements OverlayActionListener {
    final ImageEditingActivity activity;
    final EditableOverlay sticker;

    StickerOperationListener(ImageEditingActivity activity, EditableOverlay sticker){
        this.activity = activity;
        this.sticker = sticker;
    }

    @Override
    public void removeSticker() {
        activity.overlays.remove(sticker);
        activity.mainFrame.removeView(sticker);
    }

    @Override
    public void setActiveSticker(EditableOverlay sticker) {
        // selectedOverlay must be non-null before this call.
        activity.selectedOverlay.setInEdit(false);
        activity.selectedOverlay = sticker;
        activity.selectedOverlay.setInEdit(true);
    }

    @Override
    public void bringToFront(EditableOverlay overlay) {
        // The overlay must be in overlays; if it is not last, it is removed and appended, so
        // bringing X forward in [X, Y] gives [Y, X].
        int i = activity.overlays.indexOf(overlay);
        if(i != activity.overlays.size() -1){
            EditableOverlay toFront = (EditableOverlay) activity.overlays.remove(i);
            activity.overlays.add(activity.overlays.size(), toFront);
        }
    }
}

/*
 * Shows a decoded drawable resource and adapts an OverlayEventListener into the
 * OverlayActionListener that its parent class calls.
 */
package com.di.lovelocket.sticker;

import android.content.Context;
import android.graphics.BitmapFactory;

/**
 * An EditableOverlay showing a drawable resource.
 */
public class StickerImageView extends EditableOverlay {
    public StickerImageView(Context context) {
        super(context);
    }

    public void setImageResource(int resId) {
        // The resource is decoded at full size, with no downsampling.
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    /**
     * An overload, not an override: the parent's setOperationListener still takes
     * OverlayActionListener.
     */
    public void setOperationListener(final OverlayEventListener listener) {
        setOperationListener(new OverlayActionListener() {
            @Override
            public void removeSticker() {
                listener.removeSticker();
            }

            @Override
            public void setActiveSticker(EditableOverlay overlay) {
                // The overlay argument is ignored; StickerImageView.this is the same object,
                // passed on with its own type.
                listener.setActiveSticker(StickerImageView.this);
            }

            @Override
            public void bringToFront(EditableOverlay overlay) {
                listener.bringToFront(StickerImageView.this);
            }
        });
    }
}

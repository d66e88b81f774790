/*
 * The host callbacks typed for StickerImageView.
 */
package com.di.lovelocket.sticker;

/**
 * What a StickerImageView asks of the screen that holds it.
 */
public interface OverlayEventListener {
    void removeSticker();

    void setActiveSticker(StickerImageView sticker);

    void bringToFront(StickerImageView sticker);
}

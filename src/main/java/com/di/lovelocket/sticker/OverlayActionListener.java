/*
 * The callbacks that EditableOverlay makes on its host.
 */
package com.di.lovelocket.sticker;

/**
 * What an EditableOverlay asks of the screen that holds it.
 */
public interface OverlayActionListener {
    void removeSticker();

    void setActiveSticker(EditableOverlay overlay);

    void bringToFront(EditableOverlay overlay);
}

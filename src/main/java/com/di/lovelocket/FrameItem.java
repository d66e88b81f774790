/*
 * Holds a pair of drawable resource ids, one for the thumbnail and one for the full frame, fixed
 * at construction.
 */
package com.di.lovelocket;

/**
 * A frame: its thumbnail drawable and its full frame drawable.
 */
class FrameItem {
    private final int thumb;
    private final int frame;

    FrameItem(int thumb, int frame) {
        this.thumb = thumb;
        this.frame = frame;
    }

    int getThumb() {
        return thumb;
    }

    int getFrame() {
        return frame;
    }
}

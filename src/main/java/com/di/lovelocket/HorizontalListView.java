package com.di.lovelocket;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * A horizontally scrolling list of the editor's panels.
 */
public class HorizontalListView extends Gallery {
    /**
     * Only the XML-inflation constructor exists, so this view can be made from a layout but not
     * with a Context alone.
     */
    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

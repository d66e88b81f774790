/*
 * Calls the activity's touchHandler.clearSelection on every touch and returns false, so the event
 * is not consumed and the view still handles it.
 */
package com.di.lovelocket;

import android.view.MotionEvent;
import android.view.View;

class ImageTouchListener implements View.OnTouchListener {
    final ImageEditingActivity activity;

    ImageTouchListener(ImageEditingActivity activity){
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        activity.touchHandler.clearSelection();
        return false;
    }
}

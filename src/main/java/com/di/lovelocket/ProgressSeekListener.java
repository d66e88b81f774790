/*
 * Turns each seek-bar change into a filter refresh of both images, with the progress shifted up by
 * 50.
 */
package com.di.lovelocket;

import android.widget.SeekBar;

class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    final ImageEditingActivity activity;

    ProgressSeekListener(ImageEditingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // For example, progress 0 passes 50 and progress 30 passes 80. The fromUser flag is
        // ignored, so changes made in code refresh the images too.
        activity.refreshFilterImage(activity.mainImageView, i + 50);
        activity.refreshFilterImage(activity.secondImageView, i + 50);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}

/*
 * Item handler for SelectFrame's frame list. It stores the tapped frame in the static
 * SelectFrame.selectedFrame and then opens the gallery picker. On Android 6.0 and later it first
 * asks for storage read permission if that is missing.
 */
package com.di.lovelocket;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

class SelectFrameItemClickListener implements AdapterView.OnItemClickListener {
    final SelectFrame frame;

    SelectFrameItemClickListener(SelectFrame frame) {
        this.frame = frame;
    }

    @Override
    public void onItemClick(AdapterView<?> av, View v, int pos, long id) {
        // The frame is stored before any permission check, so it is set even when this tap ends in
        // a permission request instead of the picker.
        SelectFrame.selectedFrame = ((FrameItem) this.frame.frames.get(pos)).getFrame();
        if (Build.VERSION.SDK_INT >= 23) {
            if (this.frame.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                this.frame.pickFromGallery();
            } else if (this.frame.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                // Request code 2 identifies this request in the activity's permission result
                // callback.
                this.frame.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 2);
            }
        } else {
            this.frame.pickFromGallery();
        }
    }
}

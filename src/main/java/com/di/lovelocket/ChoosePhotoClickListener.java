/*
 * Launches the activity's gallery picker, then dismisses its photoDialog.
 */
package com.di.lovelocket;

import android.view.View;

/**
 * Opens the gallery picker and then closes the photo dialog.
 */
class ChoosePhotoClickListener implements View.OnClickListener {
    final ImageEditingActivity activity;

    ChoosePhotoClickListener(ImageEditingActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.pickFromGallery();
        activity.photoDialog.dismiss();
    }
}

/*
 * Opens the gallery through the activity's pickFromGallery, then dismisses its photoDialog.
 */
package com.di.lovelocket;

import android.view.View;

/**
 * Same action as ChoosePhotoClickListener: open the gallery, then close the photo dialog.
 */
class ChooseAnotherPhotoClickListener implements View.OnClickListener {
    final ImageEditingActivity activity;

    ChooseAnotherPhotoClickListener(ImageEditingActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        // The picker is started before the dialog is dismissed.
        activity.pickFromGallery();
        activity.photoDialog.dismiss();
    }
}

package com.di.lovelocket;

import android.view.View;

/**
 * Opens the gallery picker and then closes the photo dialog.
 */
class DoneClickListener implements View.OnClickListener {
    final ImageEditingActivity activity;

    DoneClickListener(ImageEditingActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.pickFromGallery();
        activity.photoDialog.dismiss();
    }
}

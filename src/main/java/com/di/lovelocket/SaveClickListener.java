package com.di.lovelocket;

import android.view.View;

/**
 * Same action as Done: open the gallery, then close the photo dialog.
 */
class SaveClickListener implements View.OnClickListener {
    final ImageEditingActivity activity;

    SaveClickListener(ImageEditingActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.pickFromGallery();
        activity.photoDialog.dismiss();
    }
}

/*
 * Dismisses the editing activity's photoDialog when the view this listener is attached to is
 * clicked.
 */
package com.di.lovelocket;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ImageEditingActivity activity;

    CancelClickListener(ImageEditingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.photoDialog.dismiss();
    }
}

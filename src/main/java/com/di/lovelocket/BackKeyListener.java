/*
 * Handles the back key for AddTextActivity's dialog by cancelling that dialog and then finishing
 * the activity.
 */
package com.di.lovelocket;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final AddTextActivity activity;

    BackKeyListener(AddTextActivity activity) {
        this.activity = activity;
    }

    // Closes the dialog and the activity when the back key is released.
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Other keys, the key-down half of a press and canceled presses return false, which leaves
        // the event to the dialog's default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP || event.isCanceled()) {
            return false;
        }
        this.activity.dialog.cancel();
        this.activity.finish();
        return true;
    }
}

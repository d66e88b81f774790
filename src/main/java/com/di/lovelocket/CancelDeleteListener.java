package com.di.lovelocket;

import android.content.DialogInterface;

/**
 * Negative button of the delete prompt; the file and the list are left untouched.
 */
class CancelDeleteListener implements DialogInterface.OnClickListener {
    final DeleteClickListener parent;

    CancelDeleteListener(DeleteClickListener parent){
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int id) {
        // The dialog closes on its own; nothing else to do

    }
}

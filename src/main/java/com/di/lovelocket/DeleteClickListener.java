/*
 * Asks for confirmation before a creation is deleted. DELETE hands off to ConfirmDeleteListener
 * and CANCEL to CancelDeleteListener; both get this listener so they can reach its position and
 * preview dialog.
 */
package com.di.lovelocket;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final CreationItemClickListener parent;
    final int position;
    /**
     * The preview dialog, kept so ConfirmDeleteListener can close it after the delete.
     */
    final Dialog dialog;

    DeleteClickListener(CreationItemClickListener parent, int position, Dialog dialog){
        this.parent = parent;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder adBuilder = new AlertDialog.Builder(parent.creation);
        adBuilder.setMessage("Do you want to delete this photo?");

        adBuilder.setPositiveButton("DELETE", new ConfirmDeleteListener(this));
        adBuilder.setNegativeButton("CANCEL", new CancelDeleteListener(this));
        Dialog d = adBuilder.create();
        d.show();
    }
}

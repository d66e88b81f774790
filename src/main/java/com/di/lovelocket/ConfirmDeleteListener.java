/*
 * Carries out a confirmed delete of the creation at the stored position: it removes the file,
 * drops its path from CreationStore, broadcasts a media scan, refreshes the grid and closes the
 * preview dialog.
 */
package com.di.lovelocket;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.di.lovelocket.storage.CreationStore;

import java.io.File;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final DeleteClickListener parent;

    ConfirmDeleteListener(DeleteClickListener parent){
        this.parent = parent;
    }
    @Override
    public void onClick(DialogInterface dialog,
                        int id) {
        // The path must be read before the entry is removed below, because after removal that
        // index holds the next creation's path.
        File file = new File((String) CreationStore.creations.get(parent.position));
        if (file.exists()) {
            file.delete();
        }
        // position is an int, so this call removes by index, not by value.
        CreationStore.creations.remove(parent.position);
        parent.parent.creation.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
        parent.parent.creation.gridAdapter.notifyDataSetChanged();
        if (CreationStore.creations.size() == 0) {
            Toast.makeText(parent.parent.creation, "No Image Found..", Toast.LENGTH_LONG).show();

        }
        parent.parent.creation.gridAdapter.notifyDataSetChanged();
        parent.dialog.dismiss();
    }
}

/*
 * Passes the creation path at a fixed position, together with "home", to the parent listener's
 * creation.setWallpaper.
 */
package com.di.lovelocket;

import android.view.View;

import com.di.lovelocket.storage.CreationStore;

/**
 * Makes the image at the stored position the wallpaper.
 */
class SetWallpaperClickListener implements View.OnClickListener {
    final CreationItemClickListener parent;
    final int position;

    SetWallpaperClickListener(CreationItemClickListener parent, int position){
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position is read when the tap happens, so it must still be a valid index into
        // CreationStore.creations, and the entry must be a String.
        parent.creation.setWallpaper("home", (String) CreationStore.creations.get(position));
    }
}

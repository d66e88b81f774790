/*
 * When the share button is tapped, passes the label "photo funia" and the saved path at the stored
 * position to MyCreation.sharemedia.
 */
package com.di.lovelocket;

import android.view.View;

import com.di.lovelocket.storage.CreationStore;

class ShareClickListener implements View.OnClickListener {
    final CreationItemClickListener parent;
    final int position;

    ShareClickListener(CreationItemClickListener parent, int position){
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        parent.creation.sharemedia("photo funia", (String) CreationStore.creations.get(position));
    }
}

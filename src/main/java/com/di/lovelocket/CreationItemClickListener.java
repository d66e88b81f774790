/*
 * Opens a preview dialog for a tapped saved creation. Each tap builds a new dialog with no title
 * and a transparent background. It stores the dialog's image and button views on shared MyCreation
 * fields and loads the image from the path string at the tapped position. It then wires delete,
 * share and set-as listeners, and all three hold that same position.
 */
package com.di.lovelocket;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.di.lovelocket.storage.CreationStore;

class CreationItemClickListener implements AdapterView.OnItemClickListener {
    final MyCreation creation;

    CreationItemClickListener(MyCreation creation){
        this.creation = creation;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Dialog pagerDialog = new Dialog(creation);
        // Window features must be requested before setContentView, so this step comes first.
        pagerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pagerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pagerDialog.setContentView(R.layout.creation);
        // These MyCreation fields are overwritten on every tap, so they always point to the newest
        // dialog's views.
        creation.previewImage = (ImageView)pagerDialog.findViewById(R.id.image);
        creation.deleteButton = (ImageView)pagerDialog.findViewById(R.id.delete);
        creation.shareButton = (ImageView)pagerDialog.findViewById(R.id.share);
        creation.setAsButton = (ImageView)pagerDialog.findViewById(R.id.setas);
        // Position i indexes CreationStore.creations; the button listeners keep the same index.
        creation.previewImage.setImageURI(Uri.parse((String) CreationStore.creations.get(i)));
        creation.deleteButton.setOnClickListener(new DeleteClickListener(this, i, pagerDialog));
        creation.shareButton.setOnClickListener(new ShareClickListener(this, i));
        creation.setAsButton.setOnClickListener(new SetWallpaperClickListener(this, i));
        pagerDialog.show();
    }
}

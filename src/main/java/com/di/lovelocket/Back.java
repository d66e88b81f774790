/*
 * Shows ImageEditingActivity's static editedBitmap and offers a share chooser for the file at
 * ImageEditingActivity.savedImagePath. Both static fields must be set before this screen starts.
 */
package com.di.lovelocket;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows the image the editor just saved, with Share and Home; Home returns RESULT_OK, so the
 * editor and the frame picker close in turn.
 */
public class Back extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        ((ImageView) findViewById(R.id.iv_edited)).setImageBitmap(ImageEditingActivity.editedBitmap);
        findViewById(R.id.btn_share).setOnClickListener(v -> {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            // The stream is a file Uri built straight from the saved path, with the generic image
            // MIME type.
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(ImageEditingActivity.savedImagePath)));
            startActivity(Intent.createChooser(share, "Share Image using"));
        });
        findViewById(R.id.btn_home).setOnClickListener(v -> {
            // RESULT_OK is the signal the calling screens react to. Leaving by the system Back key
            // gives them RESULT_CANCELED instead.
            setResult(RESULT_OK);
            finish();
        });
    }
}

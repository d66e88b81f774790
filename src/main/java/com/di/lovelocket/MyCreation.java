/*
 * Lists the saved creations in a grid and offers helpers to share one or set it as wallpaper.
 * onCreate asks for read permission through checkStoragePermission; once it is held, loadCreations
 * clears CreationStore's shared static list and refills it by scanning the creations folder. The
 * list is then reversed in place and given to GridImageAdapter, and item taps go to
 * CreationItemClickListener.
 */
package com.di.lovelocket;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.di.lovelocket.storage.CreationStore;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

public class MyCreation extends AppCompatActivity {
    GridView creationGrid;
    ImageView backButton;
    ImageView preview1;
    ImageView preview2;
    ImageView preview3;
    ImageView preview4;
    GridImageAdapter gridAdapter;
    ImageView previewImage;
    ImageView deleteButton;
    ImageView shareButton;
    ImageView setAsButton;

    /**
     * Opens the share chooser, under the given title, with the image at path.
     */
    void sharemedia(String title, String path) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        startActivity(Intent.createChooser(share, title));
    }

    /**
     * Decodes the file at full size as ARGB_8888 and sets it as the wallpaper, then suggests half
     * the screen size: a 1080 by 1920 display gives 540 by 960. An IOException is printed and no
     * toast is shown.
     */
    void setWallpaper(String wallpaperMode, String imagePath) {
        WallpaperManager manager = WallpaperManager.getInstance(this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        int screenWidth = metrics.widthPixels;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            manager.setBitmap(BitmapFactory.decodeFile(imagePath, options));
            manager.suggestDesiredDimensions(screenWidth / 2, screenHeight / 2);
            Toast.makeText(this, "Wallpaper Set", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void checkStoragePermission() {
        // Below API 23 the permission is granted at install, so the folder is scanned at once;
        // request code 5 matches onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                loadCreations();
            } else if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 5);
                return;
            }
            return;
        }
        loadCreations();
    }

    private void loadCreations() {
        // Cleared first so a rescan after the screen is rebuilt starts from an empty list.
        CreationStore.creations.clear();
        CreationStore.scanDirectory(new File(Environment.getExternalStorageDirectory(), CreationStore.FOLDER_NAME));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permission[], int[] grant) {
        switch (requestCode) {
            case 5:
                // Once granted, the screen is built again, and onCreate scans the folder.
                if (grant.length > 0 && grant[0] == PackageManager.PERMISSION_GRANTED) {
                    recreate();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        backButton = (ImageView) findViewById(R.id.back);
        creationGrid = (GridView) findViewById(R.id.gridview);
        checkStoragePermission();
        // Checked right after the permission step. When permission was requested instead, the list
        // was not rescanned here; the grant builds the screen again.
        if (CreationStore.creations.size() <= 0) {
            creationGrid.setVisibility(View.GONE);
        } else {
            creationGrid.setVisibility(View.VISIBLE);
        }
        backButton.setOnClickListener(new MyCreationBackListener(this));
        // Reverses the shared static list in place, so any other reader of CreationStore.creations
        // sees the reversed order too; the adapter receives this same list.
        Collections.reverse(CreationStore.creations);
        gridAdapter = new GridImageAdapter(this, CreationStore.creations);
        creationGrid.setAdapter(gridAdapter);
        creationGrid.setOnItemClickListener(new CreationItemClickListener(this));
        backButton.setOnClickListener(new MyCreationCloseListener(this));
    }
}

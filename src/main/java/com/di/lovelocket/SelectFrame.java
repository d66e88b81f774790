/*
 * Lets the user pick a frame and a photo, then opens the editor. Frames load into a grid whose
 * taps go to SelectFrameItemClickListener; a permission grant with code 2 opens the gallery with
 * request code 1. The decoded photo goes into the static selectedBitmap, ImageEditingActivity
 * starts with request code 3, and when it returns OK this screen returns OK and finishes.
 * Interstitial ads are shown, if loaded, when the picker opens and when the editor starts.
 */
package com.di.lovelocket;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;

public class SelectFrame extends AppCompatActivity {
    /**
     * Drawable id that ImageEditingActivity.initImageViews shows as the frame.
     */
    public static int selectedFrame;
    /**
     * Full-size gallery bitmap that ImageEditingActivity.onCreate reads as its baseBitmap; the
     * static reference keeps it after the editor closes.
     */
    public static Bitmap selectedBitmap;
    InterstitialAd interstitialAd;
    /**
     * FrameItem pairs of drawable ids, in the order loadFrames adds them.
     */
    ArrayList frames = new ArrayList();
    private GridView frameGrid;
    private FrameAdapter frameAdapter;

    private void initViews() {
        frameGrid = (GridView) findViewById(R.id.hlv_select_frame);
        loadFrames();
        initFrameList();
    }

    private void initFrameList() {
        frameAdapter = new FrameAdapter(this, frames);
        frameGrid.setAdapter(frameAdapter);
        frameGrid.setOnItemClickListener(new SelectFrameItemClickListener(this));
    }

    /**
     * Appends 14 items; initViews calls it once before the adapter is built.
     */
    private void loadFrames() {
        frames.add(new FrameItem(R.drawable.f1, R.drawable.frame_1));
        frames.add(new FrameItem(R.drawable.f2, R.drawable.frame_2));
        frames.add(new FrameItem(R.drawable.f3, R.drawable.frame_3));
        frames.add(new FrameItem(R.drawable.f4, R.drawable.frame_4));
        frames.add(new FrameItem(R.drawable.f5, R.drawable.frame_5));
        frames.add(new FrameItem(R.drawable.f6, R.drawable.frame_6));
        frames.add(new FrameItem(R.drawable.f7, R.drawable.frame_7));
        frames.add(new FrameItem(R.drawable.f8, R.drawable.frame_8));
        frames.add(new FrameItem(R.drawable.f9, R.drawable.frame_9));
        frames.add(new FrameItem(R.drawable.f11, R.drawable.frame_11));
        frames.add(new FrameItem(R.drawable.f12, R.drawable.frame_12));
        frames.add(new FrameItem(R.drawable.f13, R.drawable.frame_13));
        frames.add(new FrameItem(R.drawable.f14, R.drawable.frame_14));
        frames.add(new FrameItem(R.drawable.f15, R.drawable.frame_15));
    }

    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
        interstitialAd.setAdListener(new SelectFrameAdListener(this));
        interstitialAd.loadAd();
    }

    private void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    final void pickFromGallery() {
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Restricts the picker to images; request code 1 returns to case 1 of onActivityResult.
        intent.setType("image/*");
        startActivityForResult(intent, 1);
        showInterstitialAd();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // The content URI from the picker; getBitmap below decodes it at full
                    // resolution.
                    Uri selectedUri = data.getData();
                    try {
                        // On IOException a toast says so and the editor does not start.
                        selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Image not loaded..", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    startActivityForResult(new Intent(this, ImageEditingActivity.class), 3);
                    showInterstitialAd();
                    return;
                case 3:
                    // ImageEditingActivity returns OK only after its own follow-up screen returns
                    // OK, so both screens close in a chain back to the caller.
                    setResult(RESULT_OK);
                    finish();
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permission[], int[] grant) {
        switch (requestCode) {
            case 2:
                // The tapped frame is already kept in selectedFrame; a denial or a cancelled
                // request (empty arrays) opens nothing.
                if (grant.length > 0 && grant[0] == PackageManager.PERMISSION_GRANTED) {
                    pickFromGallery();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_frame);
        loadInterstitialAd();
        // The ad load starts before the views so it has time to finish before the first pick.
        initViews();
    }
}

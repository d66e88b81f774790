/*
 * Lets the user compose a picture inside a chosen frame and save it. onCreate takes the frame
 * drawable and starting bitmap from SelectFrame's static fields and shows them in image views
 * stacked in mainFrame. Toolbar taps reach onClick, which opens a bottom panel, the photo-choice
 * dialog, the text screen or the save path. Results return to onActivityResult by request code: 2
 * for a gallery pick, 7 for a text bitmap, 1 from the screen shown after saving. Saving draws
 * mainFrame into a bitmap, writes a JPEG and publishes both through static fields, and needs
 * image2Set raised by a pick first.
 */
package com.di.lovelocket;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.di.lovelocket.parser.AppConfig;
import com.di.lovelocket.sticker.EditableOverlay;
import com.di.lovelocket.sticker.StickerImageView;
import com.di.lovelocket.storage.CreationStore;
import com.di.lovelocket.touch.MultiTouchListener;
import com.facebook.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ImageEditingActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Public and static, so it stays reachable after this activity ends; captureAndReturn assigns
     * it before writing, so it holds the last capture even when the file was not written.
     */
    public static Bitmap editedBitmap;
    public static String savedImagePath;
    ImageView secondImageView;
    /**
     * The sticker in edit; setCurrentEdit takes the edit state off the previous one before marking
     * a new one.
     */
    StickerImageView selectedSticker;
    private StickerAdapter stickerAdapter;
    private HorizontalListView stickerList;
    Bitmap baseBitmap;
    int selectedStickerId;
    ImageView mainImageView;
    LinearLayout bottomBar;
    /**
     * The text overlay in edit, kept by setSelectedOverlay in the same way as selectedSticker; the
     * two are separate fields, so one sticker and one overlay can be in edit at once.
     */
    EditableOverlay selectedOverlay;
    private HorizontalListView effectList;
    FrameLayout mainFrame;
    Dialog photoDialog;
    InterstitialAd interstitialAd;
    EffectAdapter effectAdapter;
    private TextView setPhotoOption1View;
    private TextView setPhotoOption2View;
    private TextView setPhotoCancelView;
    private String pickedPath;
    private ImageView frameImageView;
    private LinearLayout stickerPanel;
    private LinearLayout brightnessPanel;
    private LinearLayout effectPanel;
    private Animation slideAnimation;
    private SeekBar brightnessSeekBar;
    /**
     * A 4x5 color matrix in row order, starting as the identity. Entries 4, 9 and 14 are the
     * constant terms added to red, green and blue, which refreshFilterImage rewrites; the alpha
     * row stays unchanged.
     */
    public float[] colorMatrix = new float[]{
            1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
            0.0f, 1.0f, 0.0f, 0.0f, 0.0f,
            0.0f, 0.0f, 1.0f, 0.0f, 0.0f,
            0.0f, 0.0f, 0.0f, 1.0f, 0.0f};
    private ArrayList effectIds = new ArrayList();
    /**
     * Twenty sticker drawable ids in the order populateStickers adds them, handed to
     * StickerAdapter.
     */
    ArrayList stickerIds = new ArrayList();
    ArrayList overlays = new ArrayList();
    /**
     * Gates the save button. Set by loadImage when the second view receives a picture and by a
     * failed write in captureAndReturn; cleared by onClick just before saving.
     */
    private boolean image2Set = false;
    /**
     * loadImage always sets or clears this and secondLoaded together, so they hold the same value;
     * when true, the next pick goes to mainImageView.
     */
    private boolean loadingSecond = false;
    private boolean secondLoaded = false;
    /**
     * One handler shared by the multi-touch listeners on both photo views; onClick calls its
     * clearSelection before each toolbar action.
     */
    SelectionListener touchHandler = new SelectionClearer(this);

    /**
     * Draws the layout and its children, including text overlays added in onActivityResult, into a
     * new ARGB_8888 bitmap of the same size; createBitmap throws if the layout has zero width or
     * height. At 4 bytes a pixel, a 1080 by 1080 frame takes 4,665,600 bytes.
     */
    private Bitmap captureLayout(FrameLayout frame) {
        Bitmap bitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes into the creations folder under external storage, named by the time to the second.
     * Two saves in the same second get the same name, and the later one replaces the earlier.
     * savedImagePath is set before writing, so it holds a path even when the write fails. Any
     * exception is printed and not rethrown; the result tells whether the file was written.
     */
    private boolean saveBitmap(Bitmap bitmap) {
        File sdCard = Environment.getExternalStorageDirectory();
        File imageDirectory = new File(sdCard.getAbsolutePath() + "/" + CreationStore.FOLDER_NAME);
        imageDirectory.mkdirs();
        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = timestamp + ".jpg";
        File imageFile = new File(imageDirectory, imageFileName);
        imageFile.renameTo(imageFile);
        String uri = "file://" + sdCard.getAbsolutePath() + "/" + CreationStore.FOLDER_NAME + imageFileName;
        savedImagePath = sdCard.getAbsolutePath() + "/" + CreationStore.FOLDER_NAME + imageFileName;
        Log.d("cache uri=", uri);
        try {
            OutputStream stream = new FileOutputStream(imageFile);
            // Quality 100 is the highest JPEG setting; JPEG has no alpha channel, so any
            // transparency in the capture is not kept.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            stream.close();
            // Asks the media scanner to index the new file so gallery apps can list it; sent only
            // after the stream closed without error.
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(imageFile)));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Applies one filter to both photo views but not to frameImageView, so the frame keeps its
     * colors; the shared colorMatrix array is rewritten on each call.
     */
    void refreshFilterImage(ImageView view, int progress) {
        // Offsets the RGB channels; a progress of 255 leaves the image unchanged
        float progressValue = progress - 255;
        // Example: progress 200 gives -55, so a channel value of 100 becomes 45; ColorMatrix
        // clamps results to 0–255, so a value of 30 becomes 0 rather than -25.
        colorMatrix[4] = progressValue;
        colorMatrix[9] = progressValue;
        colorMatrix[14] = progressValue;
        ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(colorMatrix);
        mainImageView.setColorFilter(colorMatrixFilter);
        secondImageView.setColorFilter(colorMatrixFilter);
    }

    /**
     * img must not be null, since it is marked in edit after the old selection is cleared; passing
     * the already selected overlay leaves it in edit.
     */
    private void setSelectedOverlay(EditableOverlay img) {
        if (selectedOverlay != null) {
            selectedOverlay.setInEdit(false);
        }
        selectedOverlay = img;
        img.setInEdit(true);
    }

    void setCurrentEdit(StickerImageView img) {
        if (selectedSticker != null) {
            selectedSticker.setInEdit(false);
        }
        selectedSticker = img;
        img.setInEdit(true);
    }

    private void initViews() {
        initImageViews();
        initBottomViews();
    }

    /**
     * Reads SelectFrame.selectedFrame and uses baseBitmap, which onCreate must set first. Both
     * photo views get a MultiTouchListener on the shared touchHandler, while the frame view gets
     * its own ImageTouchListener.
     */
    private void initImageViews() {
        mainFrame = (FrameLayout) findViewById(R.id.main_frm);
        frameImageView = (ImageView) findViewById(R.id.iv_frame);
        mainImageView = (ImageView) findViewById(R.id.iv_img);
        frameImageView.setImageResource(SelectFrame.selectedFrame);
        mainImageView.setImageBitmap(baseBitmap);
        mainImageView.setOnTouchListener(new MultiTouchListener(touchHandler));
        secondImageView = (ImageView) findViewById(R.id.iv_img2);
        secondImageView.setOnTouchListener(new MultiTouchListener(touchHandler));
        frameImageView.setOnTouchListener(new ImageTouchListener(this));
    }

    private void initBottomViews() {
        brightnessSeekBar = (SeekBar) findViewById(R.id.seek_bright);
        initBrightnessSeekBar();
        bottomBar = (LinearLayout) findViewById(R.id.ll_bottom);
        brightnessPanel = (LinearLayout) findViewById(R.id.ll_brightness);
        stickerPanel = (LinearLayout) findViewById(R.id.ll_sticker);
        stickerList = (HorizontalListView) findViewById(R.id.hlv_sticker);
        initStickerList();
        effectPanel = (LinearLayout) findViewById(R.id.ll_effect);
        effectList = (HorizontalListView) findViewById(R.id.hlv_effect);
        initEffectList();
    }

    private void initStickerList() {
        populateStickers();
        stickerAdapter = new StickerAdapter(this, stickerIds);
        stickerList.setAdapter(stickerAdapter);
        stickerList.setOnItemClickListener(new StickerAddClickListener(this));
    }

    private void populateStickers() {
        stickerIds.add(Integer.valueOf(R.drawable.sticker_1));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_2));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_3));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_4));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_5));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_6));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_7));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_8));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_9));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_10));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_11));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_12));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_13));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_14));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_15));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_16));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_17));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_18));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_19));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_20));
    }

    /**
     * Adds the same drawable id 18 times, so every item carries that id; a tap is handled by
     * FilterItemClickListener.
     */
    private void initEffectList() {
        for (int i = 0; i < 18; i++) {
            effectIds.add(Integer.valueOf(R.drawable.f1));
        }
        effectAdapter = new EffectAdapter(this, effectIds);
        effectList.setAdapter(effectAdapter);
        effectList.setOnItemClickListener(new FilterItemClickListener(this));
    }

    private void initBrightnessSeekBar() {
        brightnessSeekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
    }

    final void pickFromGallery() {
        startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
    }

    /**
     * Builds a new dialog on each call; onClick shows it right after. With setCancelable(false)
     * the back key does not dismiss it, so leaving it depends on the three click listeners.
     */
    private void showPhotoDialog() {
        photoDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        photoDialog.setContentView(R.layout.set_photo);
        photoDialog.setCancelable(false);
        setPhotoOption1View = (TextView) photoDialog.findViewById(R.id.set1);
        setPhotoOption1View.setOnClickListener(new ChoosePhotoClickListener(this));
        setPhotoOption2View = (TextView) photoDialog.findViewById(R.id.set2);
        setPhotoOption2View.setOnClickListener(new ChooseAnotherPhotoClickListener(this));
        setPhotoCancelView = (TextView) photoDialog.findViewById(R.id.cancel);
        setPhotoCancelView.setOnClickListener(new CancelClickListener(this));
    }

    /**
     * Hides all three panels and slides the bar in; each caller then makes its own panel visible,
     * so only one panel shows at a time.
     */
    private void showBottomPanel() {
        bottomBar.setVisibility(View.VISIBLE);
        brightnessPanel.setVisibility(View.GONE);
        effectPanel.setVisibility(View.GONE);
        stickerPanel.setVisibility(View.GONE);
        slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_to_top);
        bottomBar.startAnimation(slideAnimation);
    }

    /**
     * Order matters: the layout is captured and written to disk before the next screen starts;
     * when the write fails, a toast says so and this screen stays, ready to save again. Request
     * code 1 comes back to onActivityResult, which closes this screen when the result is OK.
     */
    private void captureAndReturn() {
        editedBitmap = captureLayout(mainFrame);
        if (!saveBitmap(editedBitmap)) {
            Toast.makeText(this, "Image not saved..", Toast.LENGTH_SHORT).show();
            image2Set = true;
            return;
        }
        startActivityForResult(new Intent(this, Back.class), 1);
        // Shown after the next screen starts and only if an ad has finished loading; otherwise
        // nothing is shown.
        showInterstitialAd();
    }

    /**
     * Started in onCreate so the ad can load in the background before a save or pick wants to show
     * it; AdEventListener receives its events.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
        interstitialAd.setAdListener(new AdEventListener(this));
        interstitialAd.loadAd();
    }

    private void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    // Picks alternate between the second image view and the main image view
    void loadImage(String path) {
        // Trace: the first pick, with both flags false, goes to secondImageView, raises both flags
        // and sets image2Set; the second goes to mainImageView and clears them; the third goes to
        // the second view again. Glide loads asynchronously with fitCenter.
        if (loadingSecond || secondLoaded) {
            loadingSecond = false;
            secondLoaded = false;
            Glide.with(this).load(path).asBitmap().fitCenter().into(mainImageView);
            mainImageView.setOnTouchListener(new MultiTouchListener(touchHandler));
            return;
        }
        Glide.with(this).load(path).asBitmap().fitCenter().into(secondImageView);
        secondImageView.setOnTouchListener(new MultiTouchListener(touchHandler));
        loadingSecond = true;
        secondLoaded = true;
        image2Set = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_editing);
        loadInterstitialAd();
        // Must come before initViews, which shows baseBitmap in mainImageView.
        baseBitmap = SelectFrame.selectedBitmap;
        initViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled pick, text screen or follow-up screen leaves
        // everything as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Passing OK up lets SelectFrame's case 3 also set OK and finish, so the
                    // screens close in a chain.
                    setResult(RESULT_OK);
                    finish();
                    return;
                case 2:
                    // The picked image replaces whatever baseBitmap held; any "file:/" text in the
                    // resolved path is removed before loadImage.
                    baseBitmap = null;
                    pickedPath = AppConfig.getRealPathFromUri(this, data.getData());
                    loadImage(pickedPath.replace("file:/", ""));
                    showInterstitialAd();
                    return;
                case 7:
                    // Builds an overlay from AddTextActivity.textBitmap and adds it to mainFrame,
                    // full size and centered, so captureLayout draws it into the saved image.
                    EditableOverlay ov = new EditableOverlay(this);
                    ov.setBitmap(AddTextActivity.textBitmap);
                    mainFrame.addView(ov, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
                    overlays.add(ov);
                    ov.setInEdit(true);
                    setSelectedOverlay(ov);
                    ov.setOperationListener(new StickerOperationListener(this, ov));
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_brightness:
                touchHandler.clearSelection();
                showBottomPanel();
                brightnessPanel.setVisibility(View.VISIBLE);
                return;
            case R.id.iv_effect:
                touchHandler.clearSelection();
                showBottomPanel();
                effectPanel.setVisibility(View.VISIBLE);
                return;
            case R.id.iv_gallery:
                touchHandler.clearSelection();
                bottomBar.setVisibility(View.GONE);
                showPhotoDialog();
                photoDialog.show();
                return;
            case R.id.iv_save:
                touchHandler.clearSelection();
                bottomBar.clearAnimation();
                bottomBar.setVisibility(View.GONE);
                stickerPanel.setVisibility(View.GONE);
                brightnessPanel.setVisibility(View.GONE);
                effectPanel.setVisibility(View.GONE);
                // Saving needs a second image. The flag is cleared on a save that is written, so
                // saving again needs another pick first.
                if (image2Set) {
                    image2Set = false;
                    captureAndReturn();
                    return;
                }
                Toast.makeText(this, "Set Image2...", Toast.LENGTH_SHORT).show();
                return;
            case R.id.iv_sticker:
                touchHandler.clearSelection();
                showBottomPanel();
                stickerPanel.setVisibility(View.VISIBLE);
                return;
            case R.id.iv_text:
                touchHandler.clearSelection();
                bottomBar.setVisibility(View.GONE);
                // Request code 7 returns the text bitmap to case 7 of onActivityResult.
                startActivityForResult(new Intent(this, AddTextActivity.class), 7);
                return;
            default:
                return;
        }
    }
}

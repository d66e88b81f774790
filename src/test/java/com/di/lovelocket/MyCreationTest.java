/*
 * Robolectric tests of the MyCreation gallery screen. Each test writes JPEGs into the creations
 * folder on external storage and opens the screen through the intent the home screen's button
 * starts. It then checks the grid, the preview dialog's share, wallpaper and delete actions, and
 * the delete prompt. Image i is 10*(i+1) pixels wide, so a cell's drawable width tells which file
 * it shows. Storage permission is granted before every test, and one test denies it first to
 * follow the request path.
 */
package com.di.lovelocket;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.di.lovelocket.storage.CreationStore;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MyCreationTest extends AppTestCase {
    /**
     * Tests expect the screen to list the files that save writes here.
     */
    final File folder = new File(Environment.getExternalStorageDirectory(), CreationStore.FOLDER_NAME);

    @Before
    public void grant() {
        // Runs before each test; grantAfterRequestListsCreations also calls it again after denying
        // the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
    }

    /** Saves images of widths 10, 20, ... named a day apart as the editor names them. */
    File[] save(int count) throws Exception {
        folder.mkdirs();
        File[] files = new File[count];
        for (int i = 0; i < count; i++) {
            // Names hold eight-digit dates only while count is at most 9; i+1 = 10 would give
            // 202401010.
            files[i] = new File(folder, "2024010" + (i + 1) + "_120000.jpg");
            try (FileOutputStream out = new FileOutputStream(files[i])) {
                // Height stays 10 and only the width varies, so files[0] is 10 wide and files[2]
                // is 30 wide.
                Bitmap.createBitmap(10 * (i + 1), 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        return files;
    }

    /** Opens My Creation from the home screen's button. */
    MyCreation open() {
        return openController().get();
    }

    ActivityController<MyCreation> openController() {
        // setup() drives the home activity through its lifecycle so its views exist and the click
        // can start an activity.
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        home.findViewById(R.id.ll_Mycreation).performClick();
        // MyCreation is built from the intent the click actually started, so any extras it carries
        // reach the screen; if the click starts nothing, this is null.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(MyCreation.class, intent).setup();
    }

    static int width(View cell) {
        // The cast assumes the view is an ImageView with a drawable; the tests compare this width
        // with the widths save wrote.
        return ((ImageView) cell).getDrawable().getIntrinsicWidth();
    }

    /** Taps the grid cell at position and returns the preview dialog. */
    static Dialog tap(GridView grid, int position) {
        // The position is also passed as the id, and getChildAt needs the cell to be laid out. The
        // latest dialog is taken to be the preview the tap opened.
        grid.performItemClick(grid.getChildAt(position), position, position);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void gridListsCreationsNewestFirstAndBackCloses() throws Exception {
        save(3);
        MyCreation creation = open();
        GridView grid = creation.findViewById(R.id.gridview);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(3, grid.getChildCount());
        // Newest first: 20240103 (30 wide) comes before 20240102 (20) and 20240101 (10).
        assertEquals(30, width(grid.getChildAt(0).findViewById(R.id.imageview)));
        assertEquals(20, width(grid.getChildAt(1).findViewById(R.id.imageview)));
        assertEquals(10, width(grid.getChildAt(2).findViewById(R.id.imageview)));
        creation.findViewById(R.id.back).performClick();
        assertTrue(creation.isFinishing());
    }

    @Test
    public void grantAfterRequestListsCreations() throws Exception {
        save(1);
        // The list is static and outlives a test, so clearing it makes the one cell checked below
        // come from the scan after the grant.
        CreationStore.creations.clear(); // nothing left from an earlier test
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.READ_EXTERNAL_STORAGE");
        ActivityController<MyCreation> c = openController();
        // The request code the screen used is passed back unchanged in the result below.
        assertEquals(5, shadowOf(c.get()).getLastRequestedPermission().requestCode);
        grant();
        // 0 is PackageManager.PERMISSION_GRANTED.
        c.get().onRequestPermissionsResult(5, new String[] {"android.permission.READ_EXTERNAL_STORAGE"}, new int[] {0});
        // Runs work posted to the main thread before the grid is checked.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = c.get().findViewById(R.id.gridview);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(1, grid.getChildCount());
    }

    @Test
    public void emptyFolderHidesGrid() {
        folder.mkdirs();
        assertEquals(View.GONE, open().findViewById(R.id.gridview).getVisibility());
    }

    @Test
    public void previewSharesAndSetsWallpaper() throws Exception {
        File[] files = save(2);
        MyCreation creation = open();
        // Of two files, position 1 is the older one, files[0], which is 10 wide.
        Dialog preview = tap(creation.findViewById(R.id.gridview), 1);
        assertTrue(preview.isShowing());
        assertEquals(10, width(preview.findViewById(R.id.image)));

        preview.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(creation).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(files[0]), share.getParcelableExtra(Intent.EXTRA_STREAM));

        preview.findViewById(R.id.setas).performClick();
        // Set as applies the wallpaper directly rather than starting an activity, as the wallpaper
        // shadow's 10-wide bitmap shows.
        assertNull(shadowOf(creation).getNextStartedActivity());
        assertEquals(10, shadowOf(WallpaperManager.getInstance(creation)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
    }

    /** Clicks the preview's delete, then the prompt's button. */
    static void delete(Dialog preview, int button) {
        preview.findViewById(R.id.delete).performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to delete this photo?", shadowOf(prompt).getMessage());
        prompt.getButton(button).performClick();
        // Lets the button's posted handling and the grid refresh run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deleteCancelKeepsConfirmRemovesLastToasts() throws Exception {
        File[] files = save(2);
        MyCreation creation = open();
        GridView grid = creation.findViewById(R.id.gridview);

        Dialog preview = tap(grid, 0);
        // Position 0 is the newest file, files[1]; cancelling leaves the file, the preview and
        // both adapter items in place.
        delete(preview, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(files[1].exists());
        assertTrue(preview.isShowing());
        assertEquals(2, grid.getAdapter().getCount());

        delete(preview, DialogInterface.BUTTON_POSITIVE);
        assertFalse(files[1].exists());
        assertTrue(files[0].exists());
        assertFalse(preview.isShowing());
        assertTrue(idleUntil(() -> grid.getChildCount() == 1 && width(grid.getChildAt(0).findViewById(R.id.imageview)) == 10));
        // No toast has been shown yet, since one creation remains.
        assertNull(ShadowToast.getTextOfLatestToast());

        delete(tap(grid, 0), DialogInterface.BUTTON_POSITIVE);
        assertFalse(files[0].exists());
        assertTrue(idleUntil(() -> grid.getChildCount() == 0));
        // Deleting the last creation empties the grid and raises this toast.
        assertEquals("No Image Found..", ShadowToast.getTextOfLatestToast());
    }
}

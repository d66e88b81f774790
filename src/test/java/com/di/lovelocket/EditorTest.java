/*
 * Walks the real screens from StartActivity through SelectFrame into ImageEditingActivity and on
 * to Back. Each activity is built from the intent its predecessor started, and results are fed
 * back with receiveResult. Helpers open the picker and editor, write a real 30x40 PNG to stand as
 * the picked photo, run the second-photo dialog, and dispatch multi-finger touch events. The tests
 * cover the frame grid and storage permission, photo placement and gestures, brightness and effect
 * filters, stickers as overlays, and saving with the media scan broadcast and the share intent.
 */
package com.di.lovelocket;

import static android.app.Activity.RESULT_OK;
import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.*;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.*;
import android.widget.*;

import com.di.lovelocket.sticker.StickerImageView;
import com.di.lovelocket.storage.CreationStore;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.*;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** From home's Start through the frame picker into the editor. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest extends AppTestCase {
    /**
     * Pointer-down action for the finger at index 1; the index is shifted into the action's
     * pointer-index bits.
     */
    static final int DOWN2 = ACTION_POINTER_DOWN | 1 << ACTION_POINTER_INDEX_SHIFT;
    StartActivity home;
    SelectFrame picker;
    ImageEditingActivity ed;
    IntentForResult edit;

    void openPicker() {
        home = Robolectric.buildActivity(StartActivity.class).setup().get();
        home.findViewById(R.id.ll_Start).performClick();
        picker = Robolectric.buildActivity(SelectFrame.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** Taps frame i with storage granted, picks a photo, opens the editor. */
    void openEditor(int i) throws Exception {
        openPicker();
        // With storage already granted, the frame tap goes straight to the photo picker instead of
        // the permission request that frameAndPhoto covers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        GridView grid = picker.findViewById(R.id.hlv_select_frame);
        grid.performItemClick(grid.getChildAt(i), i, i);
        IntentForResult pick = shadowOf(picker).getNextStartedActivityForResult();
        // Action, type and request code are compared as one string, so a single failure shows all
        // three values.
        assertEquals(Intent.ACTION_PICK + " image/* 1", pick.intent.getAction() + " " + pick.intent.getType() + " " + pick.requestCode);
        shadowOf(picker).receiveResult(pick.intent, RESULT_OK, photo());
        edit = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(3, edit.requestCode);
        ed = Robolectric.buildActivity(ImageEditingActivity.class, edit.intent).setup().get();
        // Clears anything started during setup, so later "nothing started" checks see only what
        // the test itself triggers.
        shadowOf(ed).clearNextStartedActivities();
    }

    Intent photo() throws Exception {
        File f = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        // A decodable file on disk lets the app load the photo, unlike the missing file used in
        // frameAndPhoto.
        ImageIO.write(new BufferedImage(30, 40, BufferedImage.TYPE_INT_RGB), "png", f);
        return new Intent().setData(Uri.fromFile(f));
    }

    /** Photo, a dialog option, a pick: the photo shows in target and nowhere else. */
    void secondPhoto(int option, ImageView target, ImageView other) throws Exception {
        view(R.id.iv_gallery).performClick();
        var d = ShadowDialog.getLatestDialog();
        for (int id : new int[] {R.id.set1, R.id.set2, R.id.cancel}) {
            // Every option in the dialog, Cancel included, must show some text.
            assertNotEquals(0, ((TextView) d.findViewById(id)).length());
        }
        d.findViewById(option).performClick();
        assertFalse(d.isShowing());
        IntentForResult pick = shadowOf(ed).getNextStartedActivityForResult();
        // Cancel closes the dialog without starting a picker.
        if (option == R.id.cancel) {
            assertNull(pick);
            return;
        }
        // 2 is the request code for the second photo, unlike 1 which the frame picker uses.
        assertEquals(2, pick.requestCode);
        Drawable was = target.getDrawable(), kept = other.getDrawable();
        shadowOf(ed).receiveResult(pick.intent, RESULT_OK, photo());
        // The new photo reaches the target asynchronously. The other ImageView must keep exactly
        // the drawable instance it had before.
        assertTrue(idleUntil(() -> target.getDrawable() != null && target.getDrawable() != was));
        assertSame(kept, other.getDrawable());
    }

    <T extends View> T view(int id) {
        return ed.findViewById(id);
    }

    void shown(int panel) {
        for (int id : new int[] {R.id.ll_brightness, R.id.ll_effect, R.id.ll_sticker}) {
            // Exactly the named panel is visible and the other two are hidden.
            assertEquals(id == panel, view(id).isShown());
        }
    }

    static int res(String name) {
        // Looks up a drawable id by name. An unknown name gives 0, which then fails the
        // comparison.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "drawable", "com.di.lovelocket");
    }

    static int from(Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    /**
     * Returns the 20 entries of the view's 4x5 colour matrix. The cast fails if the view has no
     * ColorMatrixColorFilter.
     */
    static float[] filter(ImageView v) {
        ColorMatrix m = new ColorMatrix();
        ((ColorMatrixColorFilter) v.getColorFilter()).getColorMatrix(m);
        return m.getArray();
    }

    /** One event, a finger (id 0, 1) for each x, y pair. */
    static boolean touch(View v, int action, float... xy) {
        // Each pointer's id equals its index, so index 1 in DOWN2 refers to the second x,y pair.
        int n = xy.length / 2;
        PointerProperties[] p = new PointerProperties[n];
        PointerCoords[] c = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            (p[i] = new PointerProperties()).id = i;
            (c[i] = new PointerCoords()).x = xy[2 * i];
            c[i].y = xy[2 * i + 1];
        }
        // Times, meta state, buttons, device, edge flags, source and flags are all zero, and
        // precision is 1. The return value tells whether some view consumed the event.
        return v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, p, c, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** Leaves MediaStore's own getBitmap in place of Robolectric's, which never fails. */
    @Implements(MediaStore.Images.Media.class)
    public static class RealMedia {
    }

    @Test
    @Config(shadows = RealMedia.class)
    public void frameAndPhoto() throws Exception {
        openPicker();
        GridView grid = picker.findViewById(R.id.hlv_select_frame);
        // The thumbnails run from f1 to f15 with no f10, which gives 14 entries.
        int[] n = {1, 2, 3, 4, 5, 6, 7, 8, 9, 11, 12, 13, 14, 15};
        assertEquals(14, grid.getCount());
        for (int i = 0; i < 14; i++) {
            assertEquals(res("f" + n[i]), from(((ImageView) grid.getAdapter().getView(i, null, grid)).getDrawable()));
        }
        // Without the permission, tapping position 4 still records frame_5 but requests storage
        // with code 2 instead of opening the picker.
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        assertEquals(R.drawable.frame_5, SelectFrame.selectedFrame);
        assertEquals(2, shadowOf(picker).getLastRequestedPermission().requestCode);
        assertNotEquals(Intent.ACTION_PICK, shadowOf(picker).getNextStartedActivity().getAction());
        shadowOf(picker).clearNextStartedActivities();
        String[] read = {"android.permission.READ_EXTERNAL_STORAGE"};
        // An empty result (an interrupted request) and a denial must both leave the picker closed;
        // only a grant opens it.
        picker.onRequestPermissionsResult(2, new String[0], new int[0]);
        picker.onRequestPermissionsResult(2, read, new int[] {-1});
        assertNull(shadowOf(picker).getNextStartedActivityForResult());
        picker.onRequestPermissionsResult(2, read, new int[] {0});
        IntentForResult pick = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK + 1, pick.intent.getAction() + pick.requestCode);
        // With the real MediaStore decoder, a Uri to a file that does not exist fails to load, so
        // the editor is not started and a toast is shown.
        shadowOf(picker).receiveResult(pick.intent, RESULT_OK, new Intent().setData(Uri.parse("file:///no/such.png")));
        assertNull(shadowOf(picker).getNextStartedActivityForResult());
        assertEquals("Image not loaded..", ShadowToast.getTextOfLatestToast());

        // Grid position 9 holds f11, which is why frame_11 is expected.
        openEditor(9);
        assertEquals(R.drawable.frame_11, from(((ImageView) view(R.id.iv_frame)).getDrawable()));
        FrameLayout frame = view(R.id.main_frm);
        // The frame is the frame layout's last child, so it is drawn above the photos.
        assertSame(view(R.id.iv_frame), frame.getChildAt(frame.getChildCount() - 1));
        assertSame(SelectFrame.selectedBitmap, ((BitmapDrawable) ((ImageView) view(R.id.iv_img)).getDrawable()).getBitmap());
    }

    @Test
    public void secondPhotoAndTouch() throws Exception {
        openEditor(0);
        ImageView img = view(R.id.iv_img), img2 = view(R.id.iv_img2);
        // set1 sends the photo to img2 and set2 to img. Cancel is tried first to show that it
        // changes neither.
        secondPhoto(R.id.cancel, img2, img);
        secondPhoto(R.id.set1, img2, img);
        secondPhoto(R.id.set2, img, img2);
        secondPhoto(R.id.set1, img2, img);
        // A drag from (10,10) to (30,5) translates the view by (20,-5). Fingers then move from
        // (0,0),(100,0) to (0,0),(0,200): the span goes from 100 to 200, doubling the scale, and
        // the angle goes from 0° to 90°, turning it a quarter.
        touch(img, ACTION_DOWN, 10, 10);
        touch(img, ACTION_MOVE, 30, 5);
        assertEquals(20, img.getTranslationX(), 0.01);
        assertEquals(-5, img.getTranslationY(), 0.01);
        touch(img, DOWN2, 0, 0, 100, 0);
        touch(img, ACTION_MOVE, 0, 0, 0, 200);
        assertEquals(2, img.getScaleX(), 0.01);
        assertEquals(90, img.getRotation(), 0.01);
    }

    @Test
    public void brightness() throws Exception {
        openEditor(0);
        view(R.id.iv_brightness).performClick();
        shown(R.id.ll_brightness);
        SeekBar bar = view(R.id.seek_bright);
        // 205 of 410 is the neutral midpoint, so the offset is progress minus 205 and ranges from
        // -205 to +205.
        assertEquals("205/410", bar.getProgress() + "/" + bar.getMax());
        for (int p : new int[] {305, 0, 205}) {
            bar.setProgress(p);
            float[] want = new ColorMatrix().getArray();
            // Entries 4, 9 and 14 hold the red, green and blue offsets of the 4x5 matrix. Progress
            // 305 gives +100 and progress 0 gives -205, and both photos get the same filter.
            want[4] = want[9] = want[14] = p - 205;
            assertArrayEquals(want, filter(view(R.id.iv_img)), 0);
            assertArrayEquals(want, filter(view(R.id.iv_img2)), 0);
        }
    }

    @Test
    public void effects() throws Exception {
        openEditor(0);
        view(R.id.iv_effect).performClick();
        shown(R.id.ll_effect);
        HorizontalListView list = view(R.id.hlv_effect);
        Adapter a = list.getAdapter();
        // All 18 effects share one thumbnail image. Adding each matrix's text to a set proves that
        // all the filters differ, and one of them must be the identity.
        assertEquals(18, a.getCount());
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < 18; i++) {
            View cell = a.getView(i, null, list);
            ImageView thumb = cell.findViewById(R.id.effect_thumb);
            assertEquals(R.mipmap.theme_thumb, from(thumb.getDrawable()));
            // border_1 marks the selected effect, which starts as the first one.
            assertEquals(i == 0 ? R.drawable.border_1 : R.drawable.border_2, from(cell.getBackground()));
            assertTrue(seen.add(Arrays.toString(filter(thumb))));
        }
        assertTrue(seen.contains(Arrays.toString(new ColorMatrix().getArray())));
        assertTrue(idleUntil(() -> list.getChildCount() > 2));
        // Clicking effect 2 puts its thumbnail's matrix on both photos and moves border_1 from
        // cell 0 to cell 2.
        list.performItemClick(list.getChildAt(2), 2, 2);
        float[] third = filter(a.getView(2, null, list).findViewById(R.id.effect_thumb));
        assertArrayEquals(third, filter(view(R.id.iv_img)), 0);
        assertArrayEquals(third, filter(view(R.id.iv_img2)), 0);
        assertTrue(idleUntil(() -> from(list.getChildAt(2).getBackground()) == R.drawable.border_1));
        assertEquals(R.drawable.border_2, from(list.getChildAt(0).getBackground()));
    }

    @Test
    public void stickers() throws Exception {
        openEditor(0);
        view(R.id.iv_sticker).performClick();
        shown(R.id.ll_sticker);
        HorizontalListView list = view(R.id.hlv_sticker);
        assertEquals(20, list.getCount());
        for (int i = 0; i < 20; i++) {
            // Each item is the drawable id of sticker_1 to sticker_20, in order.
            assertEquals(res("sticker_" + (i + 1)), list.getAdapter().getItem(i));
        }
        FrameLayout frame = view(R.id.main_frm);
        // Clicking with a null view still reaches the click listener. Each click appends a sticker
        // as the frame's last child.
        list.performItemClick(null, 0, 0);
        StickerImageView s1 = (StickerImageView) frame.getChildAt(frame.getChildCount() - 1);
        list.performItemClick(null, 1, 1);
        StickerImageView s2 = (StickerImageView) frame.getChildAt(frame.getChildCount() - 1);
        assertTrue(idleUntil(() -> s2.getWidth() > 0));
        // Only the newest sticker is in edit mode, and overlays keeps the stickers in the order
        // they were added.
        assertTrue(s2.isInEdit() && !s1.isInEdit());
        assertEquals(Arrays.asList(s1, s2), ed.overlays);
        touch(view(R.id.iv_img), ACTION_DOWN, 5, 5); // a touch on a photo clears the selection
        assertFalse(s2.isInEdit());
        float[] c = s2.corners();
        // x,y is the midpoint of the first and third corner pairs, which the moves below treat as
        // the sticker's centre.
        float x = (c[0] + c[4]) / 2, y = (c[1] + c[5]) / 2;
        // s2: dragged 100 px right, then doubled and turned a quarter about its centre
        touch(frame, ACTION_DOWN, x - 16, y);
        touch(frame, ACTION_MOVE, x + 84, y);
        // The second finger lands 32 px to the right of the first. Moving both to a vertical pair
        // 64 px apart about x+100 doubles the span from 32 and turns the line from 0° to 90°.
        touch(frame, DOWN2, x + 84, y, x + 116, y);
        touch(frame, ACTION_MOVE, x + 100, y - 32, x + 100, y + 32);
        float[] d = s2.corners();
        // The edge from corner 0 to corner 1 must now be twice as long and point straight down.
        assertEquals(2 * (c[2] - c[0]), Math.hypot(d[2] - d[0], d[3] - d[1]), 0.01);
        assertEquals(90, Math.toDegrees(Math.atan2(d[3] - d[1], d[2] - d[0])), 0.01);
        // a tap where s2 no longer is selects s1 beneath, which comes to the front of the list
        assertTrue(touch(frame, ACTION_DOWN, x, y));
        assertTrue(s1.isInEdit() && !s2.isInEdit());
        assertEquals(Arrays.asList(s2, s1), ed.overlays);
        // s1's delete corner
        touch(frame, ACTION_DOWN, c[0], c[1]);
        assertEquals(Arrays.asList(s2), ed.overlays);
        // The deleted sticker leaves the frame's children as well as the list.
        assertEquals(-1, frame.indexOfChild(s1));
    }

    @Test
    public void save() throws Exception {
        openEditor(0);
        view(R.id.iv_save).performClick();
        // Saving needs a second photo; without one only a toast appears and nothing starts.
        assertEquals("Set Image2...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(ed).getNextStartedActivity());
        secondPhoto(R.id.set1, view(R.id.iv_img2), view(R.id.iv_img));
        File folder = new File(Environment.getExternalStorageDirectory(), CreationStore.FOLDER_NAME);
        assertTrue(folder.createNewFile()); // a file where the folder goes: the write fails
        view(R.id.iv_save).performClick();
        assertEquals("Image not saved..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(ed).getNextStartedActivityForResult());
        assertTrue(folder.delete());
        view(R.id.iv_save).performClick();
        IntentForResult back = shadowOf(ed).getNextStartedActivityForResult();
        // A successful save starts Back with request code 1.
        assertEquals(Back.class.getName() + 1, back.intent.getComponent().getClassName() + back.requestCode);
        File saved = new File(ImageEditingActivity.savedImagePath);
        assertEquals(folder, saved.getParentFile());
        Bitmap shot = ImageEditingActivity.editedBitmap, jpeg = BitmapFactory.decodeFile(saved.getPath());
        // The snapshot has the frame layout's height, and the JPEG written to disk decodes to the
        // same height.
        assertEquals(view(R.id.main_frm).getHeight(), shot.getHeight());
        assertEquals(shot.getHeight(), jpeg.getHeight());
        List<Intent> sent = shadowOf(ed).getBroadcastIntents();
        Intent scan = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());
        assertEquals(0xffe53939, shot.getPixel(1, 1)); // frame_1's border, on top

        Back b = Robolectric.buildActivity(Back.class, back.intent).setup().get();
        // Back shows the very bitmap instance held in editedBitmap.
        assertSame(shot, ((BitmapDrawable) ((ImageView) b.findViewById(R.id.iv_edited)).getDrawable()).getBitmap());
        b.findViewById(R.id.btn_share).performClick();
        Intent share = shadowOf(b).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(saved), share.getParcelableExtra(Intent.EXTRA_STREAM));
        b.findViewById(R.id.btn_home).performClick();
        assertEquals(RESULT_OK, shadowOf(b).getResultCode());
        // The results unwind the chain: Back's OK finishes the editor, the editor's OK finishes
        // the picker, and home stays open.
        shadowOf(ed).receiveResult(back.intent, RESULT_OK, null);
        assertTrue(ed.isFinishing());
        shadowOf(picker).receiveResult(edit.intent, RESULT_OK, null);
        assertTrue(picker.isFinishing());
        assertFalse(home.isFinishing());
    }
}

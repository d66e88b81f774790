/*
 * Runs the add-text flow across two activities. The editor's Text button starts AddTextActivity
 * for a result, and the test builds that activity from the captured intent. It then sets text,
 * font, colour and alignment in the activity's dialog and checks the bitmap left in
 * AddTextActivity.textBitmap. Finally the same intent is handed back to the editor, which must add
 * and select a new overlay. Static fields survive from one test to the next, so every test resets
 * them before the editor is built.
 */
package com.di.lovelocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.di.lovelocket.sticker.EditableOverlay;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Add text: from the editor's Text button to an overlay in its frame. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddTextTest extends AppTestCase {
    ImageEditingActivity editor;
    Intent started;
    AddTextActivity activity;
    TextView preview;

    @Before
    public void openFromEditor() throws Exception {
        // The editor reads its frame and photo from these statics, so they are set before it is
        // built. textBitmap is nulled so that a bitmap left by an earlier test cannot satisfy
        // later assertions.
        SelectFrame.selectedFrame = R.drawable.frame_1;
        SelectFrame.selectedBitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        AddTextActivity.textBitmap = null;
        editor = Robolectric.buildActivity(ImageEditingActivity.class).setup().get();
        editor.findViewById(R.id.iv_text).performClick();
        ShadowActivity.IntentForResult next = shadowOf(editor).getNextStartedActivityForResult();
        // 7 is the request code the editor uses for text. The captured intent is reused in addText
        // to deliver the result back.
        assertEquals(7, next.requestCode);
        started = next.intent;
        activity = Robolectric.buildActivity(AddTextActivity.class, started).setup().get();
        preview = activity.dialog.findViewById(R.id.tv_preview);
        // Waits for layout so that the preview has a real size, which addText compares against the
        // rendered bitmap.
        assertTrue(idleUntil(() -> preview.getWidth() > 0));
    }

    @Test
    public void addText() throws Exception {
        activity.editText.setText("Love");
        assertEquals("Love", preview.getText().toString());
        activity.dialog.findViewById(R.id.btn_font).performClick();
        // The font list fills only after the main looper runs, so the test waits for all three
        // entries before clicking entry 1.
        assertTrue(idleUntil(() -> activity.textPanel.getChildCount() == 3));
        activity.textPanel.performItemClick(activity.textPanel.getChildAt(1), 1, 0);
        assertSame(activity.typeface, preview.getTypeface());
        activity.dialog.findViewById(R.id.btn_color).performClick();
        assertTrue(idleUntil(() -> activity.stylePanel.getChildCount() > 2));
        // Entry 2 of the colour panel yields red, which is then searched for among the bitmap's
        // pixels.
        activity.stylePanel.performItemClick(activity.stylePanel.getChildAt(2), 2, 2);
        assertEquals(Color.RED, preview.getCurrentTextColor());
        // A single click moves alignment from centre to right, as alignmentCyclesRightLeftCentre
        // shows.
        activity.dialog.findViewById(R.id.ll_align).performClick();
        activity.dialog.findViewById(R.id.btn_done).performClick();

        assertTrue(activity.isFinishing());
        assertFalse(activity.dialog.isShowing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap text = AddTextActivity.textBitmap;
        // The produced bitmap must be strictly smaller than the preview in both dimensions, yet
        // still contain at least one pure red pixel.
        assertTrue(text.getWidth() < preview.getWidth() && text.getHeight() < preview.getHeight());
        int[] pixels = new int[text.getWidth() * text.getHeight()];
        text.getPixels(pixels, 0, text.getWidth(), 0, 0, text.getWidth(), text.getHeight());
        assertTrue(java.util.Arrays.stream(pixels).anyMatch(p -> p == Color.RED));

        // Delivering RESULT_OK to the editor adds the text as the frame's last child and makes it
        // the selected overlay.
        shadowOf(editor).receiveResult(started, Activity.RESULT_OK, null);
        ViewGroup frame = editor.findViewById(R.id.main_frm);
        EditableOverlay overlay = (EditableOverlay) frame.getChildAt(frame.getChildCount() - 1);
        assertSame(overlay, editor.selectedOverlay);
    }

    @Test
    public void emptyTextIsRefused() {
        activity.dialog.findViewById(R.id.btn_done).performClick();
        // Done with no text shows a toast and changes nothing else: the dialog stays open, the
        // activity keeps running and no bitmap is produced.
        assertEquals("text empty", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(activity.dialog.isShowing());
        assertNull(AddTextActivity.textBitmap);
    }

    @Test
    public void alignmentCyclesRightLeftCentre() {
        // Starting from centre, successive clicks give right, left, then centre again. Gravity is
        // masked so that only its horizontal part is compared.
        int[] gravities = {Gravity.RIGHT, Gravity.LEFT, Gravity.CENTER_HORIZONTAL};
        int[] icons = {R.drawable.alignright, R.drawable.alignleft, R.drawable.aligncenter};
        for (int i = 0; i < 3; i++) {
            activity.dialog.findViewById(R.id.ll_align).performClick();
            assertEquals(gravities[i], preview.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
            assertEquals(gravities[i], activity.editText.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
            // The button icon changes along with the gravity, one drawable per state.
            assertEquals(icons[i], shadowOf(activity.alignButton.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void backReleasedClosesDialogAndActivity() {
        // Only the key-up of Back closes anything; the key-down alone must leave the activity
        // running.
        activity.dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        activity.dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertFalse(activity.dialog.isShowing());
    }
}

/*
 * Builds a full-screen text editor in a Dialog whose views mirror the typed text into a preview.
 * Font, colour, alignment, keyboard and Done buttons each get a listener built around this
 * activity and the preview. Those listeners share this activity's fields: the panels, the chosen
 * typeface, textColor, alignMode and the static textBitmap. getBitmapFromView and processBitmap
 * turn a view into a bitmap and crop its transparent border.
 */
package com.di.lovelocket;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Text editor opened from the editor's Text button: a full-screen dialog to type a text and pick
 * its font, colour and alignment. Done leaves the rendered text in textBitmap with RESULT_OK.
 */
public class AddTextActivity extends AppCompatActivity {
    /**
     * Set in onCreate to one eighth of the screen width in pixels; for example, a 1080 px wide
     * screen gives 135.
     */
    static int colorItemSize;
    static Bitmap textBitmap;
    Dialog dialog;
    EditText editText;
    ImageView alignButton;
    ListView textPanel;
    GridView stylePanel;
    InputMethodManager inputMethodManager;
    Typeface typeface;
    /**
     * Starts as white, which is also the first entry of colors.
     */
    int textColor = Color.WHITE;
    // 0 centre, 1 right, 2 left
    int alignMode;
    /**
     * Asset paths in the order the font list shows them, handed to FontStyleAdapter.
     */
    String[] fontPaths = {"fonts/DejaVuSans.ttf", "fonts/DejaVuSerif.ttf", "fonts/DejaVuSansMono.ttf"};
    /**
     * A raw list of boxed colour ints; the same list is given to ColorSwatchAdapter twice.
     */
    private final ArrayList colors = new ArrayList(Arrays.asList(Color.WHITE, Color.BLACK, Color.RED,
            Color.rgb(255, 105, 180), Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.GRAY));

    /**
     * Draws the view, measured and laid out at its own size, into a new bitmap.
     */
    static Bitmap getBitmapFromView(ImageView view) {
        // An UNSPECIFIED spec lets the view pick its own size, so the bitmap matches the view's
        // natural size rather than the size of any parent.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        // The view has to be laid out before draw, or it would draw at size zero.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Crops away the fully transparent margin around the text; a bitmap with nothing drawn is
     * returned as it is.
     */
    Bitmap processBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // left and top start past the last pixel and right and bottom start at -1, so the first
        // opaque pixel sets all four bounds. A right still at -1 means no pixel had alpha.
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Any alpha above zero counts as content, even a faint anti-aliased edge.
                if (Color.alpha(pixels[y * width + x]) != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right < 0) {
            return bitmap;
        }
        // The bounds are inclusive, hence the +1. For example, a 10×10 bitmap whose only opaque
        // pixels are at (2,3) and (5,7) gives a 4×5 crop starting at (2,3).
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        colorItemSize = getResources().getDisplayMetrics().widthPixels / 8;
        // All UI lives in this Dialog, not in the activity's own content view, so every lookup
        // below goes through dialog.findViewById.
        dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.add_text);
        dialog.setOnKeyListener(new BackKeyListener(this));
        editText = (EditText) dialog.findViewById(R.id.et_text);
        final TextView tvInsideView = (TextView) dialog.findViewById(R.id.tv_preview);
        // Every edit copies the whole current text into the preview TextView, so the preview
        // always holds exactly what is typed.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvInsideView.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        alignButton = (ImageView) dialog.findViewById(R.id.iv_align);
        // The align row, not only its icon, takes the tap; alignButton is kept so the icon can be
        // changed from outside onCreate.
        dialog.findViewById(R.id.ll_align).setOnClickListener(new TextAlignClickListener(this, tvInsideView));
        dialog.findViewById(R.id.btn_keyboard).setOnClickListener(new ShowKeyboardClickListener(this));
        dialog.findViewById(R.id.btn_font).setOnClickListener(new ShowTextPanelClickListener(this));
        dialog.findViewById(R.id.btn_color).setOnClickListener(new HideKeyboardClickListener(this));
        dialog.findViewById(R.id.btn_done).setOnClickListener(new ConfirmTextClickListener(this, tvInsideView));
        textPanel = (ListView) dialog.findViewById(R.id.lv_fonts);
        textPanel.setAdapter(new FontStyleAdapter(this, fontPaths));
        textPanel.setOnItemClickListener(new TypefaceItemClickListener(this, tvInsideView));
        stylePanel = (GridView) dialog.findViewById(R.id.gv_colors);
        // colors is passed as both list arguments of the adapter.
        stylePanel.setAdapter(new ColorSwatchAdapter(this, this, android.R.layout.simple_list_item_1, colors, colors));
        stylePanel.setOnItemClickListener(new ColorPickerItemClickListener(this, tvInsideView));
        // Shown only after every view and listener is wired, so nothing in the dialog can be
        // tapped half-set-up.
        dialog.show();
    }
}

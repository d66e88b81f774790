/*
 * Sets colour effects on an ImageView as a ColorMatrixColorFilter, chosen by one numbered static
 * method per effect. Each method builds a matrix, directly or through the saturation, scale,
 * offset and contrast helpers, and all of them end in the same apply.
 */
package com.di.lovelocket;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The editor's colour effects, each a ColorMatrix filter set on the view; effect 0 leaves the
 * image unchanged.
 */
class ImageEffects {
    /**
     * setColorFilter replaces any earlier filter, so effects never stack; the newest one always
     * wins.
     */
    private static void apply(ImageView view, ColorMatrix matrix) {
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /**
     * The array is the 4×5 row-major ColorMatrix layout: each row gives one output channel,
     * weighted by R, G, B and A, plus a constant.
     */
    private static void apply(ImageView view, float[] matrix) {
        apply(view, new ColorMatrix(matrix));
    }

    /**
     * 0 gives grey, 1 leaves colour unchanged, and values above 1 strengthen it.
     */
    private static void saturation(ImageView view, float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        apply(view, matrix);
    }

    /**
     * Multiplies each channel and leaves alpha at 1. With Warm, red 200 becomes 240 and blue 200
     * becomes 160, and results are clamped to 0–255.
     */
    private static void scale(ImageView view, float red, float green, float blue) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setScale(red, green, blue, 1);
        apply(view, matrix);
    }

    private static void offset(ImageView view, float red, float green, float blue) {
        // An identity matrix whose fifth column adds a constant per channel. For example, Bright
        // turns 100 into 140, and 230 clamps to 255.
        apply(view, new float[]{1, 0, 0, 0, red, 0, 1, 0, 0, green, 0, 0, 1, 0, blue, 0, 0, 0, 1, 0});
    }

    private static void contrast(ImageView view, float contrast) {
        // The shift keeps mid-grey 128 fixed. For 1.5 it is -64, so 200 becomes 236 and 60 becomes
        // 26.
        float shift = 128 * (1 - contrast);
        apply(view, new float[]{contrast, 0, 0, 0, shift, 0, contrast, 0, 0, shift, 0, 0, contrast, 0, shift, 0, 0, 0, 1, 0});
    }

    /** Unchanged. */
    static void applyEffect0(ImageView view) {
        // An identity matrix, so the view looks as it does with no effect.
        apply(view, new ColorMatrix());
    }

    /** Grey. */
    static void applyEffect1(ImageView view) {
        saturation(view, 0);
    }

    /** Sepia. */
    static void applyEffect2(ImageView view) {
        apply(view, new float[]{0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0});
    }

    /** Negative. */
    static void applyEffect3(ImageView view) {
        // Each channel becomes 255 minus itself; for example, 30 becomes 225.
        apply(view, new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
    }

    /** Vivid. */
    static void applyEffect4(ImageView view) {
        saturation(view, 2);
    }

    /** Faded. */
    static void applyEffect5(ImageView view) {
        saturation(view, 0.4f);
    }

    /** Warm. */
    static void applyEffect6(ImageView view) {
        scale(view, 1.2f, 1.05f, 0.8f);
    }

    /** Cool. */
    static void applyEffect7(ImageView view) {
        scale(view, 0.8f, 1.05f, 1.2f);
    }

    /** Red. */
    static void applyEffect8(ImageView view) {
        scale(view, 1.4f, 0.8f, 0.8f);
    }

    /** Green. */
    static void applyEffect9(ImageView view) {
        scale(view, 0.8f, 1.4f, 0.8f);
    }

    /** Blue. */
    static void applyEffect10(ImageView view) {
        scale(view, 0.8f, 0.8f, 1.4f);
    }

    /** Bright. */
    static void applyEffect11(ImageView view) {
        offset(view, 40, 40, 40);
    }

    /** Dark. */
    static void applyEffect12(ImageView view) {
        offset(view, -40, -40, -40);
    }

    /** High contrast. */
    static void applyEffect13(ImageView view) {
        contrast(view, 1.5f);
    }

    /** Low contrast. */
    static void applyEffect14(ImageView view) {
        contrast(view, 0.6f);
    }

    /** Golden. */
    static void applyEffect15(ImageView view) {
        offset(view, 40, 20, -30);
    }

    /** Purple. */
    static void applyEffect16(ImageView view) {
        offset(view, 30, -20, 40);
    }

    /** Channels swapped. */
    static void applyEffect17(ImageView view) {
        // Output red takes input blue, green takes red and blue takes green.
        apply(view, new float[]{0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 1, 0});
    }

    /** Black and white. */
    static void applyEffect18(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        // postConcat runs after the desaturation, so a grey value g becomes 2g−128. 64 becomes 0,
        // 192 becomes 256 and is clamped to 255, so greys are pushed toward black or white.
        matrix.postConcat(new ColorMatrix(new float[]{2, 0, 0, 0, -128, 0, 2, 0, 0, -128, 0, 0, 2, 0, -128, 0, 0, 0, 1, 0}));
        apply(view, matrix);
    }
}

/*
 * Draws a bitmap under a Matrix that one- and two-finger gestures change. ACTION_DOWN selects the
 * overlay through the OverlayActionListener, which must be set before the first touch. Later move
 * events translate the matrix, or scale and rotate it about the fingers' midpoint, using the last
 * positions, span and angle kept in fields.
 */
package com.di.lovelocket.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.di.lovelocket.touch.MultiTouchListener;

/**
 * A bitmap over the photo, drawn under its own matrix. In edit mode it has a border and a delete
 * corner (top left). A touch on the image selects it and drags it, two fingers scale and rotate
 * it, and the delete corner removes it; a touch outside the image is left to the views beneath.
 */
public class EditableOverlay extends View {
    private final Matrix matrix = new Matrix();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 12 dp in pixels; it is both the drawn size of the delete dot and the tap radius that hits
     * it.
     */
    private final float deleteRadius;
    private Bitmap bitmap;
    private boolean inEdit;
    private OverlayActionListener listener;
    /**
     * Gesture state from the previous event, turned into per-move deltas.
     */
    private float lastX, lastY, lastSpan, lastAngle;

    public EditableOverlay(Context context) {
        super(context);
        deleteRadius = 12 * getResources().getDisplayMetrics().density;
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        deletePaint.setColor(Color.RED);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public boolean isInEdit() {
        return inEdit;
    }

    public void setOperationListener(OverlayActionListener listener) {
        this.listener = listener;
    }

    /**
     * Centres the image on the first layout, shrunk to fit if it is larger than the view.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs only for the first layout, and only if a bitmap is already set; one set later keeps
        // the identity matrix and sits at the top left.
        if (oldw == 0 && oldh == 0 && bitmap != null) {
            // Fits within 90% of the view and never enlarges. A 2000×1000 bitmap in a 1000×800
            // view gets min(0.45, 0.72) = 0.45, then an offset of (50, 175).
            float scale = Math.min(1f, Math.min(0.9f * w / bitmap.getWidth(), 0.9f * h / bitmap.getHeight()));
            matrix.setScale(scale, scale);
            matrix.postTranslate((w - scale * bitmap.getWidth()) / 2, (h - scale * bitmap.getHeight()) / 2);
        }
    }

    /**
     * The image's corners in this view's coordinates: top left, top right, bottom right, bottom
     * left, as x, y pairs.
     */
    public float[] corners() {
        // Mapping the bitmap's rectangle through the matrix follows any rotation, so the outline
        // can be tilted.
        float[] corners = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(corners);
        return corners;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] c = corners();
            for (int i = 0; i < 8; i += 2) {
                // The modulo wraps the last corner back to the first and closes the outline.
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], borderPaint);
            }
            canvas.drawCircle(c[0], c[1], deleteRadius, deletePaint);
        }
    }

    private boolean onImage(float x, float y) {
        Matrix inverse = new Matrix();
        // Touch points are mapped back into bitmap pixels, so hit-testing works at any scale or
        // rotation.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        // The edges count as inside.
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            // Returning false lets touches pass through while there is no image.
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                // Checked before the hit test, so the delete dot works even where it sticks out
                // past the image; it counts only in edit mode.
                if (inEdit && Math.hypot(x - c[0], y - c[1]) <= deleteRadius) {
                    listener.removeSticker();
                    return true;
                }
                if (!onImage(x, y)) {
                    // Refusing ACTION_DOWN means the rest of this gesture goes to other views.
                    return false;
                }
                listener.setActiveSticker(this);
                listener.bringToFront(this);
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only pointers 0 and 1 are used; any further fingers are ignored.
                float[] start = {event.getX(0), event.getY(0), event.getX(1), event.getY(1)};
                lastSpan = MultiTouchListener.span(start);
                lastAngle = MultiTouchListener.angle(start);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float[] now = {event.getX(0), event.getY(0), event.getX(1), event.getY(1)};
                    float span = MultiTouchListener.span(now), angle = MultiTouchListener.angle(now);
                    float midX = (event.getX(0) + event.getX(1)) / 2, midY = (event.getY(0) + event.getY(1)) / 2;
                    // Skips scaling when the start span is 0, so there is no divide by zero.
                    // Otherwise a span going from 200 to 300 scales by 1.5 about the midpoint.
                    if (lastSpan > 0) {
                        matrix.postScale(span / lastSpan, span / lastSpan, midX, midY);
                    }
                    matrix.postRotate(angle - lastAngle, midX, midY);
                    lastSpan = span;
                    lastAngle = angle;
                } else {
                    // One finger moves the image by the distance since the last event.
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the image drags on from where it is now.
                int kept = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(kept);
                lastY = event.getY(kept);
                return true;
            default:
                // All other actions are consumed, so a gesture once started stays with this view.
                return true;
        }
    }
}

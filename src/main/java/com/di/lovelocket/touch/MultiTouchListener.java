/*
 * Turns touch events on one view into translation, scale and rotation of that view. One finger
 * drags it by the change in raw screen position, kept in lastX/lastY. A second finger starts a
 * pinch whose span and angle, measured in the parent's coordinates, are kept in
 * lastSpan/lastAngle. Each MOVE applies only the change since the previous event and then stores
 * the new values, so events must arrive in gesture order starting from a DOWN.
 */
package com.di.lovelocket.touch;

import android.view.MotionEvent;
import android.view.View;

import com.di.lovelocket.SelectionListener;

/**
 * Moves a view with one finger and scales and rotates it with two; every touch first clears the
 * editor's selection.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private final SelectionListener selectionListener;
    /**
     * Per-gesture state carried between events: the raw position for dragging, and the span and
     * angle of the first two pointers for pinching.
     */
    private float lastX, lastY, lastSpan, lastAngle;

    public MultiTouchListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        selectionListener.clearSelection();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                float[] start = points(view, event);
                lastSpan = span(start);
                lastAngle = angle(start);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float[] now = points(view, event);
                    float span = span(now), angle = angle(now);
                    // A zero span means both fingers were on one point, and dividing by it would
                    // give infinity, so scale is left alone then while rotation still applies.
                    if (lastSpan > 0) {
                        view.setScaleX(view.getScaleX() * span / lastSpan);
                        view.setScaleY(view.getScaleY() * span / lastSpan);
                    }
                    // Worked case: fingers at (0,0),(100,0) and then at (0,0),(0,200) change the
                    // span from 100 to 200, which doubles the scale, and the angle from 0° to 90°,
                    // which adds 90° of rotation.
                    view.setRotation(view.getRotation() + angle - lastAngle);
                    lastSpan = span;
                    lastAngle = angle;
                } else {
                    // Raw coordinates are used here because they do not move with the view, so the
                    // drag follows the finger even after the translation changes.
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the view drags on from where it is now.
                float[] end = points(view, event);
                // The two pointers' x,y pairs sit at offsets 0 and 2 of end. If pointer 0 is the
                // one lifting, the kept finger's pair is at 2; otherwise it is at 0.
                int kept = event.getActionIndex() == 0 ? 2 : 0;
                // getRawX reports pointer 0. Shifting it by the parent-space gap between the kept
                // pointer and pointer 0 rebases the drag origin onto the remaining finger, so the
                // next one-finger MOVE does not jump.
                lastX = event.getRawX() + end[kept] - end[0];
                lastY = event.getRawY() + end[kept + 1] - end[1];
                break;
        }
        // Returning true claims the whole gesture, so later MOVE and POINTER events keep reaching
        // this listener.
        return true;
    }

    /**
     * The first two pointers in the parent's coordinates, which the view's own scale and rotation
     * do not change: x0, y0, x1, y1.
     */
    private static float[] points(View view, MotionEvent event) {
        float[] points = {event.getX(0), event.getY(0), event.getX(1), event.getY(1)};
        view.getMatrix().mapPoints(points);
        return points;
    }

    /**
     * Straight-line distance between the two points; for example (0,0),(100,0) gives 100.
     */
    public static float span(float[] p) {
        return (float) Math.hypot(p[2] - p[0], p[3] - p[1]);
    }

    /**
     * Direction from the first point to the second in degrees, from -180 to 180; for example
     * (0,0),(0,200) gives 90.
     */
    public static float angle(float[] p) {
        return (float) Math.toDegrees(Math.atan2(p[3] - p[1], p[2] - p[0]));
    }
}

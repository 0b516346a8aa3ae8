package com.lorlalin.paste.changer.My_Helper;

import android.view.MotionEvent;
import android.view.View;

/**
 * One finger drags the view, two fingers scale it; a new touch first clears the sticker borders.
 */
public class MultiTouchListener implements View.OnTouchListener {

    private final OnTouch onTouch;
    private float lastX, lastY, lastSpan;

    public MultiTouchListener(OnTouch onTouch) {
        this.onTouch = onTouch;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        float scale = view.getScaleX();
        // Screen positions: the pointer that stays down when the first one lifts leads the drag.
        int lead = action == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        // Screen coordinates are used because translating the view moves its local coordinates
        // under the finger. Local offsets are multiplied by the scale to reach screen pixels.
        float x = event.getRawX() + (event.getX(lead) - event.getX()) * scale;
        float y = event.getRawY() + (event.getY(lead) - event.getY()) * scale;
        if (action == MotionEvent.ACTION_DOWN) {
            onTouch.removeBorder();
        } else if (event.getPointerCount() > 1) {
            // Finger distance in screen pixels; its ratio to the last span sets the new scale,
            // e.g. 20 to 40 doubles it.
            float span = (float) Math.hypot(event.getX(1) - event.getX(), event.getY(1) - event.getY()) * scale;
            if (action == MotionEvent.ACTION_MOVE) {
                view.setScaleX(scale * span / lastSpan);
                view.setScaleY(scale * span / lastSpan);
            }
            // Also stored on a pointer down, so the first two-finger move has a span to compare
            // with.
            lastSpan = span;
        } else if (action == MotionEvent.ACTION_MOVE) {
            view.setTranslationX(view.getTranslationX() + x - lastX);
            view.setTranslationY(view.getTranslationY() + y - lastY);
        }
        lastX = x;
        lastY = y;
        return true;
    }
}

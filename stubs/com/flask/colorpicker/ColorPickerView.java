// Stand-in for the colour picker library (com.flask.colorpicker), which no registry here serves:
// a row of `density` hues to tap instead of a wheel.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws density full-saturation hue bands side by side, and lifting a touch selects the band
 * beneath it, where the library draws a colour wheel.
 */
public class ColorPickerView extends View {

    public enum WHEEL_TYPE {FLOWER}

    private final Paint paint = new Paint();
    public int density = 10;
    public int color;
    public OnColorSelectedListener listener;

    public ColorPickerView(Context context) {
        super(context);
    }

    private int colorAt(int i) {
        return Color.HSVToColor(new float[]{360f * i / density, 1, 1});
    }

    public void select(int color) {
        this.color = color;
        if (listener != null) {
            listener.onColorSelected(color);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / (float) density;
        for (int i = 0; i < density; i++) {
            paint.setColor(colorAt(i));
            canvas.drawRect(i * w, 0, (i + 1) * w, getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            select(colorAt(Math.min(density - 1, (int) (event.getX() * density / getWidth()))));
        }
        return true;
    }
}

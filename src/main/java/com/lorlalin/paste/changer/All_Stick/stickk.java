/*
 * Draws one bitmap around a movable centre at a size factor, and turns touches into drag, scale or
 * delete actions. onSizeChanged puts the centre in the middle of the view at its first layout.
 * bounds() derives the drawn rectangle from centre, scale and bitmap size, and both onDraw and
 * onTouchEvent use that same rectangle. bounds() reads the bitmap and touches call the listener,
 * so both are set before the view is drawn or touched.
 */
package com.lorlalin.paste.changer.All_Stick;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker: fills its parent and draws one bitmap, which a touch selects, drags and, by the corner
 * handles shown while in edit, deletes or scales.
 */
public class stickk extends View {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(stickk stickkView);

        void onTop(stickk stickkView);

        void onTop1(stickk stickkView);
    }

    /**
     * Modes set on ACTION_DOWN and used by the moves that follow; mode starts at 0, which matches
     * neither, so moves before any hit change nothing.
     */
    private static final int DRAG = 1, SCALE = 2;

    private final Paint paint = new Paint();
    /**
     * Radius of both corner handles, used for drawing and for the hit test alike: 12 dp in pixels,
     * e.g. 36 px at density 3.
     */
    private final float handle;
    private Bitmap bitmap;
    /**
     * The drawn rectangle is rebuilt from these three values on every draw and touch, so changing
     * them is all a move or resize needs.
     */
    private float centerX, centerY, scale = 1;
    /**
     * Touch position of the previous handled event, so a move is measured as a step from it.
     */
    private float lastX, lastY;
    private int mode;
    private boolean inEdit;
    private OperationListener listener;

    public stickk(Context context) {
        super(context);
        handle = 12 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(2);
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only the first layout, with old size 0x0, centres the sticker; later resizes keep the
        // position the user dragged it to.
        if (oldw == 0 && oldh == 0) {
            centerX = w / 2f;
            centerY = h / 2f;
        }
    }

    private RectF bounds() {
        // For a 100x60 bitmap at scale 1.5 centred at (200, 300), the half sizes are 75 and 45,
        // giving the rectangle (125, 255, 275, 345).
        float halfW = bitmap.getWidth() * scale / 2, halfH = bitmap.getHeight() * scale / 2;
        return new RectF(centerX - halfW, centerY - halfH, centerX + halfW, centerY + halfH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF bounds = bounds();
        // A null source rectangle draws the whole bitmap, stretched into the scaled bounds.
        canvas.drawBitmap(bitmap, null, bounds, null);
        if (inEdit) {
            // The one paint is reused, so style and colour are reset before each shape: a white
            // outline, then filled red and green circles.
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            canvas.drawRect(bounds, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.RED);
            canvas.drawCircle(bounds.left, bounds.top, handle, paint);
            paint.setColor(Color.GREEN);
            canvas.drawCircle(bounds.right, bounds.bottom, handle, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        RectF bounds = bounds();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The delete handle is tested before the scale handle and the body, so a touch
                // inside both the handle circle and the bitmap deletes.
                if (inEdit && Math.hypot(x - bounds.left, y - bounds.top) <= handle) {
                    listener.onDeleteClick();
                    return true;
                }
                // Handles answer only in edit mode; outside it the touch has to land on the bitmap
                // itself.
                if (inEdit && Math.hypot(x - bounds.right, y - bounds.bottom) <= handle) {
                    mode = SCALE;
                } else if (bounds.contains(x, y)) {
                    mode = DRAG;
                    listener.onEdit(this);
                    listener.onTop(this);
                } else {
                    // Returning false on ACTION_DOWN leaves the touch to views beneath, and the
                    // rest of that gesture is not delivered here.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // The centre moves by the finger's step since the last event.
                    centerX += x - lastX;
                    centerY += y - lastY;
                } else if (mode == SCALE) {
                    // Scale follows the ratio of the finger's distance from the centre now to
                    // before: going from 50 px to 60 px away multiplies the scale by 1.2.
                    scale *= (float) (Math.hypot(x - centerX, y - centerY) / Math.hypot(lastX - centerX, lastY - centerY));
                }
                invalidate();
                break;
        }
        // Recorded after every handled action, the DOWN included, so the first move measures from
        // where the finger went down.
        lastX = x;
        lastY = y;
        return true;
    }
}

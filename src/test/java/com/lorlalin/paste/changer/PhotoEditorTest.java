package com.lorlalin.paste.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.flask.colorpicker.ColorPickerView;
import com.lorlalin.paste.changer.All_Stick.cstm_tview;
import com.lorlalin.paste.changer.All_Stick.stickk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditorTest {

    private My_Font_Dialog editor;
    private ImageView frame, photo;
    private ViewGroup frm1;

    @Before
    public void openEditor() {
        Photo_Edit_Activity.highResolutionOutput = picture();
        editor = Robolectric.buildActivity(My_Font_Dialog.class).setup().get();
        idle();
        frame = editor.findViewById(R.id.selectedframe);
        photo = editor.findViewById(R.id.img1);
        frm1 = editor.findViewById(R.id.frm1);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap picture() {
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 30; y++) {
                b.setPixel(x, y, Color.rgb(x * 6, y * 8, 255 - x * 3 - y * 2));
            }
        }
        return b;
    }

    private static Bitmap bitmapOf(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static Bitmap render(View view) {
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return b;
    }

    /** A sticker in edit mode draws its red delete handle. */
    private static boolean inEdit(View sticker) {
        Bitmap b = render(sticker);
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        for (int p : px) {
            if (p == Color.RED) {
                return true;
            }
        }
        return false;
    }

    private static boolean touch(View view, int action, float x, float y) {
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    private static void drag(View view, float x, float y, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    private static MotionEvent twoFingers(int action, float x0, float x1) {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        props[1].id = 1;
        coords[0].x = x0;
        coords[1].x = x1;
        return MotionEvent.obtain(0, 0, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
        idle();
    }

    private static void tapItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Answers the gallery that Photo_Edit_Activity asks, and hands its result back to the caller. */
    private static int pick(Activity caller, Bitmap image) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        Photo_Edit_Activity edit = Robolectric.buildActivity(Photo_Edit_Activity.class, request.intent).setup().get();
        Intent chooser = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals("image/*", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());
        File file = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(edit).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertTrue(edit.isFinishing());
        shadowOf(caller).receiveResult(request.intent, shadowOf(edit).getResultCode(), null);
        idle();
        return request.requestCode;
    }

    private void addSticker(int position) {
        click(R.id.my5);
        ((ViewGroup) ((ViewGroup) editor.findViewById(R.id.stickerhlv)).getChildAt(0)).getChildAt(position).performClick();
        idle();
    }

    private Dialog typeText(String text) {
        click(R.id.my4);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ET_text)).setText(text);
        dialog.findViewById(R.id.mydonee).performClick();
        idle();
        return dialog;
    }

    /** The colour picker dialog's view: its colour row, then its hex field. */
    private static ViewGroup pickerRow(AlertDialog picker) {
        return (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    private View lastChild() {
        return frm1.getChildAt(frm1.getChildCount() - 1);
    }

    @Test
    public void startEditing() throws Exception {
        Start_Activity start = Robolectric.buildActivity(Start_Activity.class).setup().get();
        ((ViewGroup) ((ViewGroup) start.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        Bitmap picked = picture();
        picked.setPixel(0, 0, Color.MAGENTA);
        pick(start, picked);
        Intent open = shadowOf(start).getNextStartedActivity();
        My_Font_Dialog opened = Robolectric.buildActivity(My_Font_Dialog.class, open).setup().get();
        Bitmap shown = bitmapOf(opened.findViewById(R.id.img1));
        assertTrue(shown.sameAs(picked));
        assertSame(shown, My_Path.bitmap1);
        assertTrue(((ViewGroup) opened.findViewById(R.id.mymainad1)).getChildAt(0) instanceof AdView);
        assertEquals(17, ((RecyclerView) opened.findViewById(R.id.bg)).getAdapter().getItemCount());
        assertEquals(23, ((RecyclerView) opened.findViewById(R.id.rv_effect)).getAdapter().getItemCount());
    }

    @Test
    public void frameFromList() {
        click(R.id.my3);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.lleff).getVisibility());
        tapItem(editor.findViewById(R.id.bg), 16);
        assertTrue(bitmapOf(frame).sameAs(BitmapFactory.decodeResource(editor.getResources(), R.drawable.bg_14)));
        click(R.id.my3);
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.lleff).getVisibility());
    }

    @Test
    public void frameColour() {
        tapItem(editor.findViewById(R.id.bg), 0);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) pickerRow(picker).getChildAt(1)).setText("FF204080");
        press(picker, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0xFF204080, ((ColorDrawable) frame.getBackground()).getColor());
        assertNull(bitmapOf(frame));

        tapItem(editor.findViewById(R.id.bg), 0);
        picker = (AlertDialog) ShadowDialog.getLatestDialog();
        press(picker, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0xFF204080, ((ColorDrawable) frame.getBackground()).getColor());
    }
}

/*
 * Drives the editing screen under Robolectric. Before each test, openEditor starts My_Font_Dialog
 * with a generated 40x30 picture as its photo; tests then act through clicks, touch events,
 * dialogs and activity results, and check the views, bitmaps, toasts and started intents that
 * follow. Helpers render views to bitmaps, build one- and two-finger MotionEvents, run the main
 * looper after each step and play the gallery round trip through Photo_Edit_Activity. Static state
 * such as Photo_Edit_Activity.highResolutionOutput is shared with the app, so openEditor sets it
 * before every launch.
 */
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
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditorTest {

    /**
     * Set anew by openEditor before each test: the editor, its frame and photo image views, and
     * frm1, the container that stickers are added to.
     */
    private My_Font_Dialog editor;
    private ImageView frame, photo;
    private ViewGroup frm1;

    @Before
    public void openEditor() {
        // Set before the activity is built, since the editor takes its photo from this static.
        Photo_Edit_Activity.highResolutionOutput = picture();
        editor = Robolectric.buildActivity(My_Font_Dialog.class).setup().get();
        // Runs whatever setup posted to the main looper before the views are looked up.
        idle();
        frame = editor.findViewById(R.id.selectedframe);
        photo = editor.findViewById(R.id.img1);
        frm1 = editor.findViewById(R.id.frm1);
    }

    private static void idle() {
        // Runs every task queued on the main looper, so posted work is done before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap picture() {
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 30; y++) {
                // Red grows by 6 per column, green by 8 per row and blue falls by 3 and 2, so
                // neighbouring pixels differ; pixel (39, 29) is (234, 232, 80).
                b.setPixel(x, y, Color.rgb(x * 6, y * 8, 255 - x * 3 - y * 2));
            }
        }
        return b;
    }

    private static Bitmap bitmapOf(ImageView view) {
        // The cast assumes the view's drawable is a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static Bitmap render(View view) {
        // Sized from the view's laid-out width and height, so the view has to have been laid out
        // first.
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
            // Whole ARGB values are compared, so only fully opaque pure red counts as the handle.
            if (p == Color.RED) {
                return true;
            }
        }
        return false;
    }

    private static boolean touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0, and the coordinates are relative to the
        // receiving view; the result tells whether any view in its tree handled the event.
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    private static void drag(View view, float x, float y, float toX, float toY) {
        // A single MOVE jumps straight to the end point, so handlers see the whole offset in one
        // step.
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    private static MotionEvent twoFingers(int action, float x0, float x1) {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        // Pointer ids are 0 and 1, and both pointers stay at y 0, so the span is just the x
        // distance.
        props[1].id = 1;
        coords[0].x = x0;
        coords[1].x = x1;
        // Precision 1, with the meta state, buttons, device, edge flags, source and flags all 0.
        return MotionEvent.obtain(0, 0, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private void click(int id) {
        // performClick runs the view's click listener directly, without any touch events.
        editor.findViewById(id).performClick();
        idle();
    }

    private static void tapItem(RecyclerView list, int position) {
        // RecyclerView has holders only for rows it has laid out, so it scrolls first and idles to
        // let that layout run.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Answers the gallery that Photo_Edit_Activity asks, and hands its result back to the caller. */
    private static int pick(Activity caller, Bitmap image) throws Exception {
        // The request the caller just started for Photo_Edit_Activity is run with its own intent.
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        Photo_Edit_Activity edit = Robolectric.buildActivity(Photo_Edit_Activity.class, request.intent).setup().get();
        Intent chooser = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals("image/*", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());
        // The image travels as a real PNG file, and its file Uri is the gallery's answer, so
        // decoding goes through the content resolver as in the app.
        File file = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(edit).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Photo_Edit_Activity finishes itself after any result.
        assertTrue(edit.isFinishing());
        // Whatever result code Photo_Edit_Activity set, RESULT_OK after a decode, is passed to the
        // caller's onActivityResult.
        shadowOf(caller).receiveResult(request.intent, shadowOf(edit).getResultCode(), null);
        idle();
        // Returned so tests can check which request the caller used, e.g. 5 from the editor's
        // change-photo button.
        return request.requestCode;
    }

    private void addSticker(int position) {
        // my5 shows the sticker strip; the strip's first child holds one view per sticker, and
        // clicking the one at position adds that sticker to frm1.
        click(R.id.my5);
        ((ViewGroup) ((ViewGroup) editor.findViewById(R.id.stickerhlv)).getChildAt(0)).getChildAt(position).performClick();
        idle();
    }

    private Dialog typeText(String text) {
        // my4 opens the text dialog, which is then the latest dialog.
        click(R.id.my4);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ET_text)).setText(text);
        // The done button puts the text into the preview and shows the setdata panel, as
        // textSticker checks.
        dialog.findViewById(R.id.mydonee).performClick();
        idle();
        return dialog;
    }

    /** The colour picker dialog's view: its colour row, then its hex field. */
    private static ViewGroup pickerRow(AlertDialog picker) {
        return (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
    }

    private static void press(AlertDialog dialog, int button) {
        // getButton finds the dialog's buttons only while it is showing.
        dialog.getButton(button).performClick();
        idle();
    }

    private View lastChild() {
        // The newest child of frm1: the sticker added, or brought forward, most recently.
        return frm1.getChildAt(frm1.getChildCount() - 1);
    }

    @Test
    public void startEditing() throws Exception {
        Start_Activity start = Robolectric.buildActivity(Start_Activity.class).setup().get();
        ((ViewGroup) ((ViewGroup) start.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        Bitmap picked = picture();
        // A magenta corner makes this pick differ from the picture the @Before already gave the
        // editor.
        picked.setPixel(0, 0, Color.MAGENTA);
        // The gallery round trip sets highResolutionOutput before Start_Activity gets RESULT_OK.
        pick(start, picked);
        Intent open = shadowOf(start).getNextStartedActivity();
        assertEquals(My_Font_Dialog.class.getName(), open.getComponent().getClassName());
        // The editor is built from the very intent that Start_Activity fired.
        My_Font_Dialog opened = Robolectric.buildActivity(My_Font_Dialog.class, open).setup().get();
        Bitmap shown = bitmapOf(opened.findViewById(R.id.img1));
        assertTrue(shown.sameAs(picked));
        // The shown bitmap is the same object as My_Path.bitmap1, not a copy.
        assertSame(shown, My_Path.bitmap1);
        assertTrue(((ViewGroup) opened.findViewById(R.id.mymainad1)).getChildAt(0) instanceof AdView);
        // 17 frame entries and 23 effect rows: EffectNone plus Effect1 to Effect22.
        assertEquals(17, ((RecyclerView) opened.findViewById(R.id.bg)).getAdapter().getItemCount());
        assertEquals(23, ((RecyclerView) opened.findViewById(R.id.rv_effect)).getAdapter().getItemCount());
    }

    @Test
    public void frameFromList() {
        // my3 toggles the frame panel lleff: the first click shows it and the second makes it
        // INVISIBLE.
        click(R.id.my3);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.lleff).getVisibility());
        // Entry 16, the last of the 17, sets drawable bg_14, so list positions and drawable names
        // do not line up.
        tapItem(editor.findViewById(R.id.bg), 16);
        assertTrue(bitmapOf(frame).sameAs(BitmapFactory.decodeResource(editor.getResources(), R.drawable.bg_14)));
        click(R.id.my3);
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.lleff).getVisibility());
    }

    @Test
    public void frameColour() {
        // Entry 0 opens a colour picker instead of setting an image.
        tapItem(editor.findViewById(R.id.bg), 0);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) pickerRow(picker).getChildAt(1)).setText("FF204080");
        press(picker, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0xFF204080, ((ColorDrawable) frame.getBackground()).getColor());
        // A colour frame shows the colour as background and leaves no bitmap in the image.
        assertNull(bitmapOf(frame));

        tapItem(editor.findViewById(R.id.bg), 0);
        picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancel keeps the colour chosen before.
        press(picker, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0xFF204080, ((ColorDrawable) frame.getBackground()).getColor());
    }

    @Test
    public void frameFromGallery() {
        tapItem(editor.findViewById(R.id.bg), 1);
        ShadowActivity.IntentForResult chooser = shadowOf(editor).getNextStartedActivityForResult();
        // Entry 1 asks the gallery, using request code 9.
        assertEquals(9, chooser.requestCode);
        assertEquals("image/*", chooser.intent.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());
        // The content Uri names no real file; the width check relies on Robolectric decoding such
        // a stream to a 100-pixel-wide bitmap.
        shadowOf(editor).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        assertEquals(100, bitmapOf(frame).getWidth());
    }

    @Test
    public void effects() {
        // Entry 2 gives the frame an image, so effects have pixels to work on.
        tapItem(editor.findViewById(R.id.bg), 2);
        int colour = bitmapOf(frame).getPixel(1, 1);
        // my2 shows the effect panel rlEffect.
        click(R.id.my2);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rlEffect).getVisibility());
        RecyclerView list = editor.findViewById(R.id.rv_effect);
        tapItem(list, 16);
        // Row 16 inverts; for an opaque pixel, 0xFFFFFFFF minus the colour flips each RGB channel
        // and leaves alpha 0, which the OR sets back to 255.
        assertEquals(0xFFFFFFFF - colour | 0xFF000000, bitmapOf(frame).getPixel(1, 1));
        // The tapped row is marked with 0xFFFFC107 and the row next to it has colour 0.
        assertEquals(0xFFFFC107, ((ColorDrawable) list.findViewHolderForAdapterPosition(16).itemView.getBackground()).getColor());
        assertEquals(0, ((ColorDrawable) list.findViewHolderForAdapterPosition(15).itemView.getBackground()).getColor());
        tapItem(list, 0);
        // Row 0, EffectNone, brings back the original pixel.
        assertEquals(colour, bitmapOf(frame).getPixel(1, 1));
    }

    @Test
    public void textSticker() {
        Dialog dialog = typeText("Hi");
        TextView preview = dialog.findViewById(R.id.TV_Text);
        assertEquals("Hi", preview.getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.setdata).getVisibility());

        Spinner fonts = dialog.findViewById(R.id.spinnerFont);
        List<Bitmap> looks = new ArrayList<>();
        // Each of the eleven fonts has to render the preview differently from every earlier one,
        // and the selected row's typeface has to be the adapter's item itself.
        for (int i = 0; i < 11; i++) {
            fonts.setSelection(i);
            idle();
            assertSame(fonts.getAdapter().getItem(i), ((TextView) fonts.getSelectedView()).getTypeface());
            Bitmap look = render(preview);
            for (Bitmap other : looks) {
                assertFalse(look.sameAs(other));
            }
            looks.add(look);
        }
        ((SeekBar) dialog.findViewById(R.id.size)).setProgress(50);
        // Progress 50 on the size bar gives a text size of exactly 50 pixels.
        assertEquals(50, preview.getTextSize(), 0);

        dialog.findViewById(R.id.iccolor).performClick();
        idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        View colours = pickerRow(picker).getChildAt(0);
        // An UP at (1, 1) on the colour row picks the colour at its top-left corner, which has to
        // be red.
        touch(colours, MotionEvent.ACTION_UP, 1, 1);
        press(picker, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Color.RED, preview.getCurrentTextColor());

        Set<Class<?>> gradients = new HashSet<>();
        // btn is pressed up to 50 times, stopping once three shader classes have appeared, because
        // the kind varies from press to press and a fixed count could miss one.
        for (int i = 0; i < 50 && gradients.size() < 3; i++) {
            dialog.findViewById(R.id.btn).performClick();
            gradients.add(preview.getPaint().getShader().getClass());
        }
        assertEquals(3, gradients.size());
        // The emboss option sets a mask filter on the preview's paint.
        dialog.findViewById(R.id.rb_emboss).performClick();
        assertNotNull(preview.getPaint().getMaskFilter());
        // ivtxt switches the dialog from the setdata panel to the ll_Editlayer panel.
        dialog.findViewById(R.id.ivtxt).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_Editlayer).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.setdata).getVisibility());

        // Closing the dialog puts the text on frm1 as a sticker that is current and in edit mode.
        dialog.findViewById(R.id.dailog_close).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertSame(editor.currentTextSticker, lastChild());
        assertTrue(inEdit(lastChild()));
    }

    @Test
    public void imageSticker() {
        addSticker(3);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.stickerhlv).getVisibility());
        // The strip holds 25 stickers.
        assertEquals(25, ((ViewGroup) ((ViewGroup) editor.findViewById(R.id.stickerhlv)).getChildAt(0)).getChildCount());
        View first = lastChild();
        assertTrue(first instanceof stickk);
        // A new sticker is centred in frm1: the container's middle shows the clip art's pixel (24,
        // 24).
        assertEquals(BitmapFactory.decodeResource(editor.getResources(), R.drawable.clipart_4).getPixel(24, 24),
                render(first).getPixel(frm1.getWidth() / 2, frm1.getHeight() / 2));
        assertTrue(inEdit(first));
        // The second sticker becomes current, mViews holds both, and the first leaves edit mode.
        addSticker(4);
        assertSame(editor.c_stick, lastChild());
        assertEquals(2, editor.mViews.size());
        assertFalse(inEdit(first));
    }

    @Test
    public void handleSticker() {
        addSticker(0);
        View a = lastChild();
        addSticker(1);
        View b = lastChild();
        float x = frm1.getWidth() / 2f, y = frm1.getHeight() / 2f;
        // Both stickers start at the centre, and only the top one, b, takes the drag 100 px right,
        // so its pixel at the old centre turns transparent.
        drag(frm1, x, y, x + 100, y);
        assertEquals(0, render(b).getPixel((int) x, (int) y));
        assertTrue(render(b).getPixel((int) x + 100, (int) y) != 0);

        // With b moved away, a tap at the centre reaches a, which becomes current and moves to the
        // last place in mViews.
        tap(frm1, x, y);
        assertSame(a, editor.c_stick);
        assertSame(a, editor.mViews.get(1));
        assertFalse(inEdit(b));
        // The drag starts 24 px right of and below the centre, where a's scale handle lies, and
        // ends twice as far out; stickk's distance ratio doubles a's scale, so a now covers the
        // point 40 px right of the centre.
        drag(frm1, x + 24, y + 24, x + 48, y + 48);
        assertTrue(render(a).getPixel((int) x + 40, (int) y) != 0);

        // A tap near the top of the main layout, away from the stickers, ends edit mode.
        tap(editor.findViewById(R.id.activity_main), frm1.getWidth() / 2f, 20);
        assertFalse(inEdit(a));
        // Tapping a selects it again; at scale 2 its top-left corner is 48 px from the centre, and
        // a tap there hits the delete handle and removes a from frm1 and from mViews.
        tap(frm1, x, y);
        tap(frm1, x - 48, y - 48);
        assertEquals(-1, frm1.indexOfChild(a));
        assertEquals(1, editor.mViews.size());
    }

    @Test
    public void movePhoto() {
        addSticker(0);
        // The drag at (10, 10) lands on the photo, not a sticker, and moves it by the finger's
        // travel, 20 and 30, since the photo's scale is 1.
        drag(frm1, 10, 10, 30, 40);
        assertEquals(20, photo.getTranslationX(), 0);
        assertEquals(30, photo.getTranslationY(), 0);
        assertFalse(inEdit(lastChild()));
        // 1 << 8 puts pointer index 1 in the action's index bits; the span goes from 20 px on
        // POINTER_DOWN to 40 px on MOVE, so MultiTouchListener doubles the scale.
        photo.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | 1 << 8, 10, 30));
        photo.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 10, 50));
        assertEquals(2, photo.getScaleX(), 0.001);
    }

    @Test
    public void opacity() {
        click(R.id.my6);
        SeekBar seek = editor.findViewById(R.id.seek1);
        assertEquals(View.VISIBLE, seek.getVisibility());
        // 51 / 255 is 0.2, which fits the bar's progress mapping to frm1's alpha over 0..255.
        seek.setProgress(51);
        assertEquals(0.2f, frm1.getAlpha(), 0.001);
    }

    @Test
    public void changePhoto() throws Exception {
        // my1 starts the photo change, which goes through Photo_Edit_Activity with request code 5.
        click(R.id.my1);
        Bitmap picked = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.BLUE);
        assertEquals(5, pick(editor, picked));
        assertTrue(bitmapOf(photo).sameAs(picked));
    }

    @Test
    public void save() throws Exception {
        // Saving needs mounted external storage; saveWithoutStorage covers the other case.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Environment.getExternalStorageDirectory(), My_Path.Edit_Folder_name);
        dir.mkdirs();
        // Image-0 to Image-999 already exist, so the save has to find a free name and add exactly
        // one file.
        for (int n = 0; n < 1000; n++) new File(dir, "Image-" + n + ".jpg").createNewFile();
        click(R.id.ivsave);
        assertEquals("Successfully Saved!!!.", ShadowToast.getTextOfLatestToast());
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(Photo_Share_Activity.class.getName(), share.getComponent().getClassName());
        File file = new File(share.getStringExtra("IMAGE_PATH"));
        assertEquals(dir, file.getParentFile());
        assertEquals(1001, dir.listFiles().length);
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(file));
        assertEquals(frm1.getWidth(), saved.getWidth());
        int shown = render(frm1).getPixel(frm1.getWidth() / 2, frm1.getHeight() / 2);
        // JPEG is lossy, so the saved red channel may differ from the rendered one by up to 8.
        assertEquals(Color.red(shown), Color.red(saved.getPixel(frm1.getWidth() / 2, frm1.getHeight() / 2)), 8);
    }

    @Test
    public void share() throws Exception {
        File file = File.createTempFile("Image-", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Written as JPEG to a temporary file, 40 pixels wide like every picture().
            picture().compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        Photo_Share_Activity activity = Robolectric.buildActivity(Photo_Share_Activity.class,
                new Intent().putExtra("IMAGE_PATH", file.getPath())).setup().get();
        ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(40, ((ImageView) screen.getChildAt(0)).getDrawable().getIntrinsicWidth());
        screen.getChildAt(1).performClick();
        // The started intent is the chooser; the send intent sits in its EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The expected stream is the file Uri, which is what the share falls back to when
        // My_Font_Dialog.savedUri is null.
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void back() {
        // The back button ivback and the system back both lead to Start_Activity.
        click(R.id.ivback);
        assertEquals(Start_Activity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        editor.onBackPressed();
        assertEquals(Start_Activity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    /** The SDK falls back here and keeps each ad's listener; a dismissed interstitial goes to the start. */
    @Test
    public void ads() throws Exception {
        // Reflection reaches the ad library's private static map of listeners, and every
        // interstitial listener is told the ad was dismissed.
        Field listeners = Class.forName("com.facebook.ads.internal.dynamicloading.DynamicLoaderFallback")
                .getDeclaredField("sApiProxyToAdListenersMap");
        listeners.setAccessible(true);
        for (Object listener : ((Map<?, ?>) listeners.get(null)).values()) {
            if (listener instanceof InterstitialAdListener) {
                ((InterstitialAdListener) listener).onInterstitialDismissed(null);
            }
        }
        assertEquals(Start_Activity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void effectsWorkFromTheUnfilteredImage() {
        Bitmap original = picture();
        frame.setImageBitmap(original);
        List<Bitmap> results = new ArrayList<>();
        for (int n = 1; n <= 22; n++) {
            // Each effect has to change the picture and differ from every earlier result.
            editor.onEffectItemClick(n);
            Bitmap result = bitmapOf(frame);
            assertFalse(result.sameAs(original));
            for (Bitmap other : results) {
                assertFalse(result.sameAs(other));
            }
            results.add(result);
            // Choosing the same effect again has to give the same picture, since it starts from
            // the unfiltered image; Flea (1) and Snow (5) use random numbers and are exempt.
            editor.onEffectItemClick(n);
            assertTrue(n == 1 || n == 5 || bitmapOf(frame).sameAs(result));
        }
        editor.onEffectItemClick(0);
        // EffectNone puts back the very bitmap object that was set, not a copy.
        assertSame(original, bitmapOf(frame));

        editor.onEffectItemClick(16);
        // A new frame image becomes the base for effects; ~colour flips alpha as well, so the OR
        // sets it back to 255 before comparing.
        editor.onFrameItemClick(R.drawable.bg_1, 3);
        int colour = bitmapOf(frame).getPixel(0, 0);
        editor.onEffectItemClick(16);
        assertEquals(~colour | 0xFF000000, bitmapOf(frame).getPixel(0, 0));

        // A colour frame shows no bitmap, so an effect leaves it without one.
        editor.changeBackgroundColor(Color.BLUE);
        editor.onEffectItemClick(16);
        assertNull(bitmapOf(frame));
    }

    @Test
    public void stickerTouchRules() {
        typeText("Hi").findViewById(R.id.dailog_close).performClick();
        View text = lastChild();
        addSticker(0);
        View sticker = lastChild();
        float x = frm1.getWidth() / 2f, y = frm1.getHeight() / 2f;
        // A touch 30 px right of the centre misses the image sticker, and nothing in its tree
        // handles the event.
        assertFalse(touch(sticker, MotionEvent.ACTION_DOWN, x + 30, y));
        // 60 px right of the centre lies only on the text sticker, which becomes current and moves
        // to the end of mViews.
        tap(frm1, x + 60, y);
        assertSame(text, editor.currentTextSticker);
        assertSame(text, editor.mViews.get(1));

        // A tap in the corner, away from both stickers, leaves neither in edit mode.
        tap(frm1, 10, 10);
        assertFalse(inEdit(text) || inEdit(sticker));
        // Out of edit mode the top-left corner is no delete handle, and bounds include their left
        // and top edges, so this tap selects the sticker and brings it to the front.
        tap(frm1, x - 24, y - 24);
        assertSame(sticker, lastChild());
        assertTrue(inEdit(sticker));

        tap(frm1, x + 60, y);
        // After the text sticker is selected again, its top-left corner, worked out from
        // textBitmap's size, is its delete handle.
        tap(frm1, x - editor.textBitmap.getWidth() / 2f, y - editor.textBitmap.getHeight() / 2f);
        assertEquals(-1, frm1.indexOfChild(text));
        assertEquals(1, editor.mViews.size());
    }

    @Test
    public void textDialogEmptyPaths() {
        click(R.id.my4);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no text yet, the colour button only shows a toast and opens no picker.
        dialog.findViewById(R.id.iccolor).performClick();
        assertEquals("Text Is Not Found, Please Insert Text First.", ShadowToast.getTextOfLatestToast());
        assertSame(dialog, ShadowDialog.getLatestDialog());
        // Done with empty text sets an error on the field and keeps setdata hidden.
        dialog.findViewById(R.id.mydonee).performClick();
        assertEquals("Please Enter Text", ((EditText) dialog.findViewById(R.id.ET_text)).getError().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.setdata).getVisibility());
    }

    @Test
    public void saveWithoutStorage() {
        // External storage is not set to mounted here, so saving shows a toast and starts no
        // activity.
        click(R.id.ivsave);
        assertEquals("Select Storage SDcard!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }
}

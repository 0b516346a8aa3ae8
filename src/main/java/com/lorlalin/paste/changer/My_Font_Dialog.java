/*
 * Shows the photo from Photo_Edit_Activity.highResolutionOutput inside a frame layer and lets the
 * user decorate it before saving. A row of tool buttons shows one of several panels at a time:
 * frame backgrounds (a color, a gallery picture or a bundled drawable), effects applied to the
 * frame image, clip-art stickers, text stickers, and an opacity slider for the frame container.
 * Text stickers are built in the inner TextDialog: the user types text and styles a preview, then
 * the preview is captured as a bitmap and added to frm1 as a sticker. c_stick and
 * currentTextSticker hold the one clip-art sticker and the one text sticker in edit mode, and
 * mViews keeps the added sticker views in stacking order. Saving draws frm1 into a JPEG file in
 * external storage, asks the media scanner to index it and opens the share screen with the file
 * path.
 */
package com.lorlalin.paste.changer;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlalin.paste.changer.All_Stick.cstm_tview;
import com.lorlalin.paste.changer.All_Stick.stickk;
import com.lorlalin.paste.changer.My_Adapter.Effects;
import com.lorlalin.paste.changer.My_Adapter.My_adapter_Effect;
import com.lorlalin.paste.changer.My_Adapter.fram_adp;
import com.lorlalin.paste.changer.My_Adapter.list_Stick;
import com.lorlalin.paste.changer.My_Dialog_font.FontFace;
import com.lorlalin.paste.changer.My_Dialog_font.GradientManager;
import com.lorlalin.paste.changer.My_Dialog_font.my_font_list_adp;
import com.lorlalin.paste.changer.My_Helper.FrameItemClickListener;
import com.lorlalin.paste.changer.My_Helper.MultiTouchListener;
import com.lorlalin.paste.changer.My_Helper.OnTouch;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

/**
 * Acts as its own click handler for the tool buttons, as the frame list's FrameItemClickListener,
 * and as the effect list's item callback.
 */
public class My_Font_Dialog extends AppCompatActivity implements View.OnClickListener, FrameItemClickListener, My_adapter_Effect.OnrvEffectItemClick {

    /**
     * flag is set to 1 when saving starts and to 2 when the editor is opened or returns; myeffect
     * stores the last effect position passed to onEffectItemClick.
     */
    public static int flag, myeffect;
    /**
     * bitmap9 is the photo shown in img1; it is reloaded from
     * Photo_Edit_Activity.highResolutionOutput in onCreate and when request 5 returns.
     */
    public static Bitmap frmbitmap, bitmap9;
    /**
     * Last image URI returned by the gallery picker.
     */
    public static Uri muimg_ur;
    /**
     * Set by the media scanner callback in download once the saved file has been indexed.
     */
    public static Uri savedUri;

    /**
     * Tviiew_Edit and Tviiew belong to the text dialog's layout but are fields of the activity;
     * they stay null until TextDialog.onCreate binds them, and getDataText and
     * ColorPositiveListener depend on that binding.
     */
    public EditText Tviiew_Edit;
    public TextView Tviiew;
    /**
     * Snapshot of the text dialog's FLText preview; it is captured before addStickerView reads it.
     */
    public Bitmap textBitmap;
    /**
     * The text sticker currently in edit mode, or null before the first text sticker is added.
     */
    public cstm_tview currentTextSticker;
    /**
     * Last text confirmed in the dialog; the gradient button sets it on the preview again.
     */
    public String str;
    /**
     * Added sticker views in stacking order; the onTop callbacks move a view's entry to the end of
     * this list, and frm1's child order is not changed here.
     */
    public ArrayList<View> mViews = new ArrayList<View>();
    /**
     * The clip-art sticker currently in edit mode, or null before any sticker is added.
     */
    stickk c_stick;
    /**
     * Container that receives every sticker, is faded by seek1 and is the view drawn into the
     * saved image.
     */
    FrameLayout frm1;
    /**
     * Frame image layer: effects, background color, gallery picture and frame drawables are all
     * set on this view.
     */
    ImageView imgfrm;
    LinearLayout my1, my2, my3, my4, my5, my6;
    private RecyclerView.LayoutManager framelayoutManager;
    private ImageView img1;
    ImageView my_arrow_left, my_img_save;
    RecyclerView frameList;

    HListView stickerList;
    RelativeLayout lleff;
    RelativeLayout rlEffect, relative;
    /**
     * Holds the text dialog most recently opened by the my4 button; each tap creates a new one.
     */
    public TextDialog dlg_txt;

    private AdView my_banner;
    private InterstitialAd interstitial;
    /**
     * One entry per img_id value, added in onCreate in img_id order before the list gets its
     * adapter.
     */
    private ArrayList<image_get_set> getlist = new ArrayList<image_get_set>();
    private fram_adp frameListAdapter;
    private image_get_set dlist;
    /**
     * Starting color for both color pickers; only changeBackgroundColor updates it, so the text
     * color picker also starts from the last frame background color.
     */
    private int currentBackgroundColor = Color.WHITE;

    /**
     * Opacity slider for frm1, shown by the my6 button.
     */
    SeekBar seek1;
    private RecyclerView rv_effect;
    private My_adapter_Effect e_adp;

    /**
     * The index of each name is the position onEffectItemClick gets, so 23 names cover positions 0
     * to 22; reordering this array changes which effect each entry runs.
     */
    String[] all_effects = new String[]{"None", "Flea", "HueFilter1", "SaturationFilter2",
            "ShadingFilter", "Snow", "Contrast1", "SepiaToningEffect1", "SepiaToningEffect2",
            "SepiaToningEffect3", "SepiaToningEffect4", "ColorDepth1", "ColorDepth3", "ColorFilter5",
            "Gama2", "Grey", "Invert", "emboss", "engrave", "MeanRemoval", "Effect1",
            "Effect2", "Effect3"};
    private Bitmap bitmap;

    /**
     * Request code for the gallery picker; the editor is started with request code 5, so
     * onActivityResult can tell the two results apart.
     */
    private final static int PICK_FROM_FILE = 9;
    /**
     * Positions 0 and 1 are handled specially by onFrameItemClick (color picker and gallery);
     * every later entry is applied directly as the frame image resource.
     */
    int[] img_id =
            {
                    R.drawable.ic_color,
                    R.drawable.ic_gallery,
                    R.drawable.bg_9,
                    R.drawable.bg_1,
                    R.drawable.bg_2,
                    R.drawable.bg_3,
                    R.drawable.bg_4,
                    R.drawable.bg_5,
                    R.drawable.bg_6,
                    R.drawable.bg_7,
                    R.drawable.bg_8,
                    R.drawable.bg1,
                    R.drawable.bg_10,
                    R.drawable.bg_11,
                    R.drawable.bg_12,
                    R.drawable.bg_13,
                    R.drawable.bg_14

            };

    /**
     * Binds the layout, loads the ads, then sets up the photo, frame list, touch handling and
     * effect list in that order.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // My_Path.bitmap1 receives the same bitmap that is shown in img1 below.
        My_Path.bitmap1 = Photo_Edit_Activity.highResolutionOutput;
        setContentView(R.layout.dialog_font);

        // The banner is added to the mymainad1 container before it loads so it has a place to
        // appear.
        my_banner = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.mymainad1);
        adContainer.addView(my_banner);
        my_banner.loadAd();

        // The interstitial is loaded here; its listener opens Start_Activity when the ad is closed
        // by the user.
        interstitial = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        interstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Intent imad = new Intent(My_Font_Dialog.this, Start_Activity.class);
                startActivity(imad);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitial.loadAd();

        // Must run before img1, frameList and the panels are used below, or they are still null.
        setupviews();
        // Reads the editor's output again so img1 shows the most recent edit.
        bitmap9 = Photo_Edit_Activity.highResolutionOutput;

        img1.setImageBitmap(bitmap9);

        // The horizontal manager set just below replaces this one as the list's layout manager.
        framelayoutManager = new LinearLayoutManager(this);
        framelayoutManager.scrollToPosition(0);
        frameList.setLayoutManager(framelayoutManager);

        // Frames scroll sideways; this is the manager the list keeps.
        frameList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        frameList.setHasFixedSize(true);
        // The adapter gets this activity as its FrameItemClickListener, so taps reach
        // onFrameItemClick.
        frameListAdapter = new fram_adp(getlist, this, getApplicationContext());

        // Entries are added in img_id order, so adapter position N matches img_id[N];
        // onFrameItemClick depends on positions 0 and 1 being the color and gallery tiles.
        for (int i : img_id) {
            dlist = new image_get_set();
            dlist.setImg_id(i);
            getlist.add(dlist);
        }
        frameList.setAdapter(frameListAdapter);
        framelayoutManager = new LinearLayoutManager(this);
        framelayoutManager.scrollToPosition(0);


        // The photo's touch listener is given onTouch, whose removeBorder takes both current
        // stickers out of edit mode.
        img1.setOnTouchListener(new MultiTouchListener(onTouch));

        // Touching the background leaves sticker edit mode; returning false leaves the event
        // unconsumed so other handling still runs.
        relative.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onTouch.removeBorder();
                return false;
            }
        });

        // Effect list runs sideways; the adapter receives all_effects for its labels and this
        // activity as the click callback.
        rv_effect = findViewById(R.id.rv_effect);
        rv_effect.setHasFixedSize(true);
        rv_effect.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        e_adp = new My_adapter_Effect(this, this, all_effects);
        rv_effect.setAdapter(e_adp);
    }

    /**
     * Looks up the views used by the activity and wires the tool buttons, save and back to
     * onClick; the effect list is set up separately in onCreate.
     */
    public void setupviews() {
        my4 = findViewById(R.id.my4);
        my4.setOnClickListener(this);

        my3 = findViewById(R.id.my3);
        my3.setOnClickListener(this);

        my5 = findViewById(R.id.my5);
        my5.setOnClickListener(this);

        my2 = findViewById(R.id.my2);
        my2.setOnClickListener(this);

        my6 = findViewById(R.id.my6);
        my6.setOnClickListener(this);

        my1 = findViewById(R.id.my1);
        my1.setOnClickListener(this);

        frm1 = findViewById(R.id.frm1);
        relative = findViewById(R.id.activity_main);
        imgfrm = findViewById(R.id.selectedframe);
        my_img_save = findViewById(R.id.ivsave);
        my_img_save.setOnClickListener(this);

        img1 = findViewById(R.id.img1);
        my_arrow_left = findViewById(R.id.ivback);
        my_arrow_left.setOnClickListener(this);

        frameList = findViewById(R.id.bg);

        seek1 = findViewById(R.id.seek1);
        rlEffect = findViewById(R.id.rlEffect);
        stickerList = findViewById(R.id.stickerhlv);
        lleff = findViewById(R.id.lleff);
    }

    /**
     * Most branches hide the other panels before showing or toggling their own, so the panels do
     * not stack on top of each other.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Panels are hidden and flag set to 1 before download draws frm1 and writes the file.
            case R.id.ivsave:
                flag = 1;
                seek1.setVisibility(View.GONE);
                rlEffect.setVisibility(View.INVISIBLE);
                lleff.setVisibility(View.INVISIBLE);
                stickerList.setVisibility(View.GONE);
                download();
                break;

            // Opens the start screen on top; this activity is not finished here.
            case R.id.ivback:
                Intent b2 = new Intent(My_Font_Dialog.this, Start_Activity.class);
                startActivity(b2);
                break;

            // Opens the editor with request code 5; onActivityResult then reloads bitmap9 into
            // img1.
            case R.id.my1:
                seek1.setVisibility(View.GONE);
                rlEffect.setVisibility(View.INVISIBLE);
                lleff.setVisibility(View.INVISIBLE);
                stickerList.setVisibility(View.GONE);
                flag = 2;
                Intent intent = new Intent(this, Photo_Edit_Activity.class);
                startActivityForResult(intent, 5);
                break;

            // Toggles the effect panel: INVISIBLE becomes VISIBLE, and any other state, including
            // GONE, becomes INVISIBLE.
            case R.id.my2:
                seek1.setVisibility(View.GONE);
                lleff.setVisibility(View.INVISIBLE);
                stickerList.setVisibility(View.GONE);
                if (rlEffect.getVisibility() == View.INVISIBLE) {
                    rlEffect.setVisibility(View.VISIBLE);
                } else {
                    rlEffect.setVisibility(View.INVISIBLE);
                }
                break;

            // Toggles the effect-list container lleff the same way as the my2 branch toggles
            // rlEffect.
            case R.id.my3:
                stickerList.setVisibility(View.GONE);
                rlEffect.setVisibility(View.INVISIBLE);
                seek1.setVisibility(View.GONE);
                if (lleff.getVisibility() == View.INVISIBLE) {
                    lleff.setVisibility(View.VISIBLE);
                } else {
                    lleff.setVisibility(View.INVISIBLE);
                }
                break;

            // Takes the clip-art sticker out of edit mode and opens a new text dialog with a
            // transparent window background; tapping outside the dialog cancels it.
            case R.id.my4:
                stickerList.setVisibility(View.GONE);
                lleff.setVisibility(View.INVISIBLE);
                if (c_stick != null) {
                    c_stick.setInEdit(false);
                }
                dlg_txt = new TextDialog(this);
                dlg_txt.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dlg_txt.setCanceledOnTouchOutside(true);
                dlg_txt.show();
                break;

            // Fills the sticker list through sticker() and sets its item listener on each tap,
            // replacing the listener from a previous tap.
            case R.id.my5:
                stickerList.setVisibility(View.VISIBLE);
                rlEffect.setVisibility(View.INVISIBLE);
                lleff.setVisibility(View.INVISIBLE);
                seek1.setVisibility(View.INVISIBLE);
                sticker();
                stickerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                        // The item's iviewstick view carries the drawable resource id as its tag
                        // text; Integer.parseInt throws NumberFormatException if the tag is not a
                        // number.
                        int drawable = Integer.parseInt(view.findViewById(R.id.iviewstick).getTag().toString());
                        // Each tap creates a separate sticker, so tapping the same item twice adds
                        // two stickers.
                        final stickk stickerView = new stickk(My_Font_Dialog.this);
                        stickerView.setImageResource(drawable);
                        stickerView.setOperationListener(new stickk.OperationListener() {
                            @Override
                            public void onDeleteClick() {
                                // Deleting removes the sticker from both the stacking list and the
                                // frame container.
                                mViews.remove(stickerView);
                                frm1.removeView(stickerView);
                            }

                            @Override
                            public void onTop(stickk stickkView) {
                                // Moves the sticker's entry to the end of mViews unless it is
                                // already last; for three stickers at indexes 0, 1, 2, tapping
                                // index 0 gives the order 1, 2, 0.
                                int p = mViews.indexOf(stickkView);
                                if (p != mViews.size() - 1) {
                                    mViews.add(mViews.remove(p));
                                }
                            }

                            @Override
                            public void onEdit(stickk stickkView) {
                                // Takes the previous sticker out of edit mode before the tapped
                                // one takes over; c_stick holds the sticker set by setCurrentEdit
                                // when a sticker was last added or edited.
                                c_stick.setInEdit(false);
                                c_stick = stickkView;
                                c_stick.setInEdit(true);
                            }

                            @Override
                            public void onTop1(stickk stickkView) {
                            }
                        });
                        // The sticker fills the whole frame container, and it is added to mViews
                        // after frm1.
                        frm1.addView(stickerView, new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                        mViews.add(stickerView);
                        // Makes the new sticker the only clip-art sticker in edit mode by clearing
                        // the previous one.
                        setCurrentEdit(stickerView);
                    }
                });
                break;

            // Shows the opacity slider and attaches its listener; the other panels are hidden.
            case R.id.my6:
                rlEffect.setVisibility(View.INVISIBLE);
                lleff.setVisibility(View.INVISIBLE);
                seek1.setVisibility(View.VISIBLE);
                stickerList.setVisibility(View.GONE);
                seek1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        // Progress is divided by 255 to get the alpha, so 255 gives full opacity
                        // and 128 gives about 0.50.
                        frm1.setAlpha((float) i / 255);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                break;

        }
    }

    /**
     * Applies the effect for the tapped position to the frame image; positions follow the
     * all_effects order.
     */
    @Override
    public void onEffectItemClick(int position) {
        // Position 0 removes effects; positions 1 to 22 call the Effects method with the same
        // number, and any larger position applies nothing.
        if (position == 0) {
            Effects.EffectNone(imgfrm);
        } else if (position == 1) {
            Effects.Effect1(imgfrm);
        } else if (position == 2) {
            Effects.Effect2(imgfrm);
        } else if (position == 3) {
            Effects.Effect3(imgfrm);
        } else if (position == 4) {
            Effects.Effect4(imgfrm);
        } else if (position == 5) {
            Effects.Effect5(imgfrm);
        } else if (position == 6) {
            Effects.Effect6(imgfrm);
        } else if (position == 7) {
            Effects.Effect7(imgfrm);
        } else if (position == 8) {
            Effects.Effect8(imgfrm);
        } else if (position == 9) {
            Effects.Effect9(imgfrm);
        } else if (position == 10) {
            Effects.Effect10(imgfrm);
        } else if (position == 11) {
            Effects.Effect11(imgfrm);
        } else if (position == 12) {
            Effects.Effect12(imgfrm);
        } else if (position == 13) {
            Effects.Effect13(imgfrm);
        } else if (position == 14) {
            Effects.Effect14(imgfrm);
        } else if (position == 15) {
            Effects.Effect15(imgfrm);
        } else if (position == 16) {
            Effects.Effect16(imgfrm);
        } else if (position == 17) {
            Effects.Effect17(imgfrm);
        } else if (position == 18) {
            Effects.Effect18(imgfrm);
        } else if (position == 19) {
            Effects.Effect19(imgfrm);
        } else if (position == 20) {
            Effects.Effect20(imgfrm);
        } else if (position == 21) {
            Effects.Effect21(imgfrm);
        } else if (position == 22) {
            Effects.Effect22(imgfrm);
        }
        // The position is stored even when no branch matched, and the whole effect list is redrawn
        // afterward.
        myeffect = position;
        e_adp.notifyDataSetChanged();
    }

    /**
     * Turns textBitmap into a text sticker; textBitmap must already be captured from the dialog
     * preview.
     */
    public void addStickerView() {
        final cstm_tview stickerTextView = new cstm_tview(this);
        stickerTextView.setBitmap(textBitmap);
        // The text sticker fills frm1 and is centered in it.
        frm1.addView(stickerTextView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        // Appended last, so the new text sticker is on top in mViews.
        mViews.add(stickerTextView);

        stickerTextView.setInEdit(true);
        // setCurrentEditForText clears edit mode on the previous text sticker and keeps this one
        // in edit mode.
        setCurrentEditForText(stickerTextView);
        stickerTextView.setOperationListener(new cstm_tview.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(stickerTextView);
                frm1.removeView(stickerTextView);
            }

            @Override
            public void onEdit(cstm_tview stickerTextView) {
                // Hands edit mode from the previous text sticker to the tapped one;
                // currentTextSticker has already been set by setCurrentEditForText when this
                // sticker was added.
                currentTextSticker.setInEdit(false);
                currentTextSticker = stickerTextView;
                currentTextSticker.setInEdit(true);
            }

            @Override
            public void onTop(cstm_tview stickerTextView) {
                // Same reordering as the clip-art onTop: the entry moves to the end of mViews
                // unless it is already last.
                int p = mViews.indexOf(stickerTextView);
                if (p != mViews.size() - 1) {
                    mViews.add(mViews.remove(p));
                }
            }
        });
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size; if the view has not been
     * laid out and its width or height is 0, Bitmap.createBitmap throws IllegalArgumentException.
     */
    public Bitmap getBitmap(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }

    /**
     * Opens the text color picker, starting from currentBackgroundColor, with a flower wheel of
     * density 12 and a hex entry field; ColorPositiveListener applies the result.
     */
    public void colorDialog() {
        ColorPickerDialogBuilder
                .with(this)
                .initialColor(currentBackgroundColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new ColorSelectedListener())
                .setPositiveButton("ok", new ColorPositiveListener())
                .setNegativeButton("cancel", new CancelListener())
                .showColorEdit(true)
                .setColorEditTextColor(getResources().getColor(R.color.colorPrimary))
                .build()
                .show();
    }

    /**
     * Live changes while dragging on the wheel are ignored; only the OK button changes the text
     * color.
     */
    class ColorSelectedListener implements OnColorSelectedListener {

        @Override
        public void onColorSelected(int selectedColor) {

        }
    }

    /**
     * Clears the mask filter and shader before setting the color, because a gradient shader on the
     * paint would otherwise cover the solid text color and the emboss style would stay on.
     */
    class ColorPositiveListener implements ColorPickerClickListener {

        @Override
        public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
            Tviiew.getPaint().setMaskFilter(null);
            Tviiew.getPaint().setShader(null);
            Tviiew.setTextColor(selectedColor);
            if (allColors != null) {
                StringBuilder sb = null;
                for (Integer color : allColors) {
                    if (color == null)
                        continue;
                    if (sb == null)
                        sb = new StringBuilder("Color List:");
                    sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                }
            }
        }
    }

    /**
     * Cancel only closes the picker and leaves the text color unchanged.
     */
    class CancelListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }

    /**
     * Copies the typed text into str and the preview, then clears the input so the next edit
     * starts empty.
     */
    public void getDataText() {
        str = Tviiew_Edit.getText().toString();
        this.Tviiew.setText(Tviiew_Edit.getText().toString());
        Tviiew_Edit.getText().clear();
    }

    /**
     * Dialog for building a text sticker: the user types in an edit layer, then styles the preview
     * with font, size, color, gradient and emboss before it is turned into a sticker; its own
     * c_stick and mViews fields hide the activity's fields of the same names inside this class.
     */
    public class TextDialog extends Dialog implements android.view.View.OnClickListener {

        public Activity activity;
        ArrayList<Typeface> fontList;
        /**
         * Starting text size in sp; the size slider begins here and can go from 0 to 70.
         */
        int textSize = 30;
        private LinearLayout setdata, ll_Editlayer;
        private ImageView dailog_close, colorpic;
        private TextView btn, ed_done;
        private RadioGroup mRG;
        private SeekBar size;
        private Spinner spinnerFont;
        private my_font_list_adp adapterFont;
        private FrameLayout FLText;
        private stickk c_stick;
        private ArrayList<View> mViews;
        private ImageView edittxt;
        public String etData;
        public Random mRandom;
        public Shader shader;
        public int mWidth;
        public int mHeight;
        public GradientManager mGradientManager;

        /**
         * Keeps the activity so the font adapter, font lookups and keyboard service can use it.
         */
        public TextDialog(Activity activity) {
            super(activity);
            mRandom = new Random();
            mViews = new ArrayList();
            this.activity = activity;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.my_font_dialog);

            Tviiew_Edit = findViewById(R.id.ET_text);
            ll_Editlayer = findViewById(R.id.ll_Editlayer);

            ed_done = findViewById(R.id.mydonee);
            ed_done.setOnClickListener(this);

            Tviiew = findViewById(R.id.TV_Text);
            dailog_close = findViewById(R.id.dailog_close);
            colorpic = findViewById(R.id.iccolor);
            dailog_close.setOnClickListener(this);
            colorpic.setOnClickListener(this);

            edittxt = findViewById(R.id.ivtxt);
            edittxt.setOnClickListener(this);

            btn = findViewById(R.id.btn);
            mRG = findViewById(R.id.rg);
            FLText = findViewById(R.id.FLText);
            setdata = findViewById(R.id.setdata);
            // Must run before the font adapter is built, because the adapter is constructed with
            // fontList.
            setFontListForGrid();
            spinnerFont = findViewById(R.id.spinnerFont);
            adapterFont = new my_font_list_adp(activity, fontList, "Font");
            spinnerFont.setAdapter(adapterFont);
            spinnerFont.setOnItemSelectedListener(new FontSelectedListener());
            // Reads the preview text as it stands when the dialog is created.
            this.etData = Tviiew.getText().toString();
            this.size = findViewById(R.id.size);
            // A progress of 0 sets the preview text size to 0.
            this.size.setMax(70);
            this.size.setProgress(textSize);
            this.size.setOnSeekBarChangeListener(new SizeSeekListener());
            this.btn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The gradient is sized to the preview's current width and height in pixels,
                    // so it spans the text view.
                    mWidth = Tviiew.getWidth();
                    mHeight = Tviiew.getHeight();
                    mGradientManager = new GradientManager(activity, new Point(mWidth, mHeight));
                    // Pick one of three random gradient kinds for the text
                    int randNum = mRandom.nextInt(3);
                    if (randNum == 0) {
                        shader = mGradientManager.getRandomLinearGradient();
                        // Each branch sets str on the preview again after choosing a gradient.
                        Tviiew.setText(str);
                    } else if (randNum == 1) {
                        shader = mGradientManager.getRandomRadialGradient();
                        Tviiew.setText(str);
                    } else {
                        shader = mGradientManager.getRandomSweepGradient();
                        Tviiew.setText(str);
                    }

                    // Draws the preview on a software layer; mask filters such as the emboss ones
                    // set by CheckedListener are not drawn with hardware acceleration.
                    Tviiew.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    Tviiew.getPaint().setShader(shader);

                }
            });
            // Applies the emboss style chosen in the radio group to the preview paint.
            this.mRG.setOnCheckedChangeListener(new CheckedListener());
        }

        /**
         * Handles the dialog's close, done, color and edit buttons.
         */
        public void onClick(View v) {
            switch (v.getId()) {

                // The close button adds the preview as a text sticker instead of discarding it.
                case R.id.dailog_close:
                    // The preview is captured first because addStickerView reads textBitmap.
                    textBitmap = getBitmap(FLText);
                    addStickerView();
                    // Dismissed only after addStickerView, so the sticker is in frm1 when the
                    // dialog closes.
                    dismiss();
                    break;

                case R.id.mydonee:
                    // Empty text shows an error on the input and keeps the edit layer open.
                    if (Tviiew_Edit.getText().toString().isEmpty()) {
                        Tviiew_Edit.setError("Please Enter Text");
                    } else {
                        InputMethodManager inputManager = (InputMethodManager)
                                activity.getSystemService(Context.INPUT_METHOD_SERVICE);

                        // Hides the keyboard using the done button's window token.
                        inputManager.hideSoftInputFromWindow(ed_done.getWindowToken(), 0);

                        // Switches from the edit layer to the styling layer and shows the close
                        // button, which adds the sticker.
                        ll_Editlayer.setVisibility(View.GONE);
                        dailog_close.setVisibility(View.VISIBLE);
                        setdata.setVisibility(View.VISIBLE);
                        getDataText();
                    }
                    break;

                case R.id.iccolor:
                    // Color can only be picked once the preview has text.
                    if (Tviiew.getText().toString().isEmpty()) {
                        Toast.makeText(this.activity, "Text Is Not Found, Please Insert Text First.", Toast.LENGTH_LONG).show();
                    } else {
                        colorDialog();
                    }
                    break;

                // Goes back to the edit layer and hides the styling layer and the close button
                // until text is confirmed again.
                case R.id.ivtxt:
                    ll_Editlayer.setVisibility(View.VISIBLE);
                    dailog_close.setVisibility(View.GONE);
                    setdata.setVisibility(View.GONE);
                    break;

            }
        }

        /**
         * Loads the eleven typefaces in tp1 to tp11 order, which matches the positions
         * FontSelectedListener handles.
         */
        private void setFontListForGrid() {
            this.fontList = new ArrayList();
            this.fontList.add(FontFace.tp1(getApplicationContext()));
            this.fontList.add(FontFace.tp2(getApplicationContext()));
            this.fontList.add(FontFace.tp3(getApplicationContext()));
            this.fontList.add(FontFace.tp4(getApplicationContext()));
            this.fontList.add(FontFace.tp5(getApplicationContext()));
            this.fontList.add(FontFace.tp6(getApplicationContext()));
            this.fontList.add(FontFace.tp7(getApplicationContext()));
            this.fontList.add(FontFace.tp8(getApplicationContext()));
            this.fontList.add(FontFace.tp9(getApplicationContext()));
            this.fontList.add(FontFace.tp10(getApplicationContext()));
            this.fontList.add(FontFace.tp11(getApplicationContext()));

        }

        /**
         * Sets the preview typeface for spinner positions 0 to 10; the spinner also reports its
         * first selection when shown, so tp1 is applied at start.
         */
        class FontSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {

            public void onItemSelected(android.widget.AdapterView<?> adapterView, View view, int position, long arg3) {
                if (position == 0) {
                    Tviiew.setTypeface(FontFace.tp1(activity));
                } else if (position == 1) {
                    Tviiew.setTypeface(FontFace.tp2(activity));
                } else if (position == 2) {
                    Tviiew.setTypeface(FontFace.tp3(activity));
                } else if (position == 3) {
                    Tviiew.setTypeface(FontFace.tp4(activity));
                } else if (position == 4) {
                    Tviiew.setTypeface(FontFace.tp5(activity));
                } else if (position == 5) {
                    Tviiew.setTypeface(FontFace.tp6(activity));
                } else if (position == 6) {
                    Tviiew.setTypeface(FontFace.tp7(activity));
                } else if (position == 7) {
                    Tviiew.setTypeface(FontFace.tp8(activity));
                } else if (position == 8) {
                    Tviiew.setTypeface(FontFace.tp9(activity));
                } else if (position == 9) {
                    Tviiew.setTypeface(FontFace.tp10(activity));
                } else if (position == 10) {
                    Tviiew.setTypeface(FontFace.tp11(activity));
                }
            }

            public void onNothingSelected(android.widget.AdapterView<?> adapterView) {
            }
        }


        /**
         * Uses the slider progress directly as the text size in sp, so a progress of 45 sets 45sp.
         */
        class SizeSeekListener implements SeekBar.OnSeekBarChangeListener {

            public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
                textSize = progressValue;
                Tviiew.setTextSize(textSize);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        }

        /**
         * Normal removes the mask filter; emboss lights from direction {1, 5, 1} with ambient 0.8,
         * specular 8 and blur radius 7, while deboss uses direction {0, -1, 0.5}, light from the
         * opposite vertical side, with specular 13.
         */
        class CheckedListener implements RadioGroup.OnCheckedChangeListener {

            public void onCheckedChanged(RadioGroup arg0, int arg1) {
                float[] direction = new float[]{1.0f, 5.0f, 1.0f};
                if (arg1 == R.id.rb_normal) {
                    Tviiew.getPaint().setMaskFilter(null);
                } else if (arg1 == R.id.rb_emboss) {
                    Tviiew.getPaint().setMaskFilter(new EmbossMaskFilter(direction, 0.8f, 8.0f, 7.0f));
                } else if (arg1 == R.id.rb_deboss) {
                    float[] matrix = new float[]{0.0f, -1.0f, 0.5f};
                    Tviiew.getPaint().setMaskFilter(new EmbossMaskFilter(matrix, 0.8f, 13.0f, 7.0f));
                }

            }
        }
    }

    /**
     * Moves text edit mode to the given sticker, so only one text sticker is set in edit mode
     * through this path.
     */
    private void setCurrentEditForText(cstm_tview stickerTextView) {
        if (currentTextSticker != null) {
            currentTextSticker.setInEdit(false);
        }
        currentTextSticker = stickerTextView;
        currentTextSticker.setInEdit(true);
    }

    /**
     * Clip-art counterpart of setCurrentEditForText: the previous sticker leaves edit mode and the
     * given one enters it.
     */
    public void setCurrentEdit(stickk stickerView) {
        if (c_stick != null) {
            c_stick.setInEdit(false);
        }
        c_stick = stickerView;
        c_stick.setInEdit(true);
    }

    /**
     * Shared by the photo touch listener and the background touch listener to take both current
     * stickers out of edit mode.
     */
    OnTouch onTouch = new OnTouch() {
        public void removeBorder() {
            if (c_stick != null) {
                c_stick.setInEdit(false);
            }
            if (currentTextSticker != null) {
                currentTextSticker.setInEdit(false);
            }
        }
    };

    /**
     * Builds a new sticker list adapter from 25 drawables, clip art first and then text images,
     * each time the sticker panel opens.
     */
    public void sticker() {
        int[] img = new int[]{
                R.drawable.clipart_1,
                R.drawable.clipart_2,
                R.drawable.clipart_3,
                R.drawable.clipart_4,
                R.drawable.clipart_5,
                R.drawable.clipart_6,
                R.drawable.clipart_7,
                R.drawable.clipart_8,
                R.drawable.clipart_9,
                R.drawable.clipart_10,
                R.drawable.clipart_11,
                R.drawable.clipart_12,
                R.drawable.clipart_13,
                R.drawable.clipart_14,
                R.drawable.clipart_15,
                R.drawable.text1,
                R.drawable.text2,
                R.drawable.text3,
                R.drawable.text4,
                R.drawable.text5,
                R.drawable.text6,
                R.drawable.text7,
                R.drawable.text8,
                R.drawable.text9,
                R.drawable.text10
        };

        list_Stick lsAdapter = new list_Stick(this, img);
        stickerList.setAdapter(lsAdapter);
    }

    /**
     * Handles the gallery result for the frame image and the editor result for the photo.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful gallery result with data is used; a canceled pick leaves the frame
        // image unchanged.
        if (resultCode == RESULT_OK && requestCode == PICK_FROM_FILE) {
            if (data != null) {
                muimg_ur = data.getData();
                try {
                    // A read failure is only printed, so the frame keeps its previous image.
                    this.bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), muimg_ur);
                    this.imgfrm.setImageBitmap(this.bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The editor result is reloaded whatever the result code, so img1 shows whatever the
        // editor left in highResolutionOutput.
        if (requestCode == 5) {
            flag = 2;
            bitmap9 = Photo_Edit_Activity.highResolutionOutput;
            img1.setImageBitmap(bitmap9);
        }
    }

    /**
     * Shows a progress dialog, takes the stickers out of edit mode, draws frm1 into a JPEG under
     * My_Path.Edit_Folder_name in external storage, has it scanned and then opens the share
     * screen.
     */
    private void download() {
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setTitle("Saving...");
        progress.setMessage("Please Wait!!!");
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setIndeterminate(false);
        progress.setMax(100);
        progress.show();
        // Edit mode is cleared before frm1 is drawn, so the saved image shows the stickers as they
        // appear out of edit mode.
        if (currentTextSticker != null) {
            currentTextSticker.setInEdit(false);
        }
        if (c_stick != null) {
            c_stick.setInEdit(false);
        }

        // Saving happens only when external storage is mounted; otherwise the dialog closes and a
        // message asks for storage.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File Dir = new File(Environment.getExternalStorageDirectory().toString(), "/" + My_Path.Edit_Folder_name);
            String dirpath = Dir.getAbsolutePath();
            if (!Dir.exists()) {
                // A failed folder creation shows a toast but saving still goes on, so the write
                // below then fails into the catch branch.
                if (!Dir.mkdirs()) {
                    Toast.makeText(this, "Folder is not created,,Please try again!!!", Toast.LENGTH_SHORT).show();
                }
            }
            // The name uses the current time in milliseconds, so a save keeps the earlier files.
            String temp = "Image-" + System.currentTimeMillis() + ".jpg";
            String imgpath = dirpath + "/" + temp;
            File file = new File(Dir, temp);
            // Removes a file with the same name before writing the new one.
            if (file.exists())
                file.delete();

            // The saved image is frm1 at its on-screen size in pixels, with the photo, frame and
            // stickers it contains.
            final Bitmap bitmapSave = Bitmap.createBitmap(frm1.getWidth(), frm1.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmapSave);
            frm1.draw(canvas);

            try (FileOutputStream out = new FileOutputStream(file)) {

                // Written as JPEG at quality 95; JPEG stores no alpha channel.
                bitmapSave.compress(Bitmap.CompressFormat.JPEG, 95, out);
                out.flush();
                out.close();
                progress.dismiss();

                // Tells the media scanner about the new file so gallery apps can list it.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                Toast toast = Toast.makeText(this, "Successfully Saved!!!.", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                // The scan result URI goes into savedUri once the scan finishes; this happens after
                // the share screen has started.
                MediaScannerConnection.scanFile(this, new String[]{imgpath}, null, new MediaScannerConnection.MediaScannerConnectionClient() {
                    public void onMediaScannerConnected() {

                    }

                    public void onScanCompleted(String path, Uri uri) {
                        savedUri = uri;
                    }
                });
                // The share screen gets the absolute file path as IMAGE_PATH.
                Intent share = new Intent(this, Photo_Share_Activity.class);
                share.putExtra("IMAGE_PATH", file.toString());
                startActivity(share);
            } catch (Exception e) {
                progress.dismiss();
                e.printStackTrace();
                Toast toast = Toast.makeText(this, "Saving Failed!!.Please Try Again!!!", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                Intent share = new Intent(this, Photo_Share_Activity.class);
                share.putExtra("IMAGE_PATH", file.toString());
                startActivity(share);
            }
        } else {
            // Storage not mounted: no file is written and the share screen is not opened.
            progress.dismiss();
            Toast toast = Toast.makeText(this, "Select Storage SDcard!!", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Opens the start screen instead of calling the default back handling, so this activity is not
     * finished.
     */
    public void onBackPressed() {
        Intent b = new Intent(My_Font_Dialog.this, Start_Activity.class);
        startActivity(b);
    }

    /**
     * position is the tapped entry's index in img_id.
     */
    public void onFrameItemClick(int drawableId, int position) {
        // Position 0 opens a color picker for the frame background; OK passes the color to
        // changeBackgroundColor.
        if (position == 0) {
            ColorPickerDialogBuilder
                    .with(this)
                    .setTitle("Choose color")
                    .initialColor(currentBackgroundColor)
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setOnColorSelectedListener(new OnColorSelectedListener() {
                        @Override
                        public void onColorSelected(int selectedColor) {

                        }
                    })
                    .setPositiveButton("ok", new ColorPickerClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                            // Applying the color also clears the frame image so the color is
                            // visible.
                            changeBackgroundColor(selectedColor);
                            if (allColors != null) {
                                StringBuilder sb = null;
                                for (Integer color : allColors) {
                                    if (color == null)
                                        continue;
                                    if (sb == null)
                                        sb = new StringBuilder("Color List:");
                                    sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                                }
                            }
                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .showColorEdit(true)
                    .setColorEditTextColor(ContextCompat.getColor(this, android.R.color.holo_blue_bright))
                    .build()
                    .show();
        } else if (position == 1) {
            // Position 1 picks a frame image from the gallery; the result arrives in
            // onActivityResult under PICK_FROM_FILE.
            galleryIntent();
        } else {
            // Any later position sets the tapped drawable as the frame image directly.
            imgfrm.setImageResource(drawableId);
        }
    }

    /**
     * Opens a chooser for any image type; the picked image comes back with request code
     * PICK_FROM_FILE.
     */
    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_FROM_FILE);
    }

    /**
     * Remembers the color for the next picker, paints it behind the frame image and removes the
     * image so only the color shows.
     */
    public void changeBackgroundColor(int selectedColor) {
        currentBackgroundColor = selectedColor;
        imgfrm.setBackgroundColor(currentBackgroundColor);
        imgfrm.setImageBitmap(null);
    }

}

/*
 * Builds Typefaces from TTF files in the assets fonts folder. Each tpN passes one fixed file name
 * to a shared helper that adds the folder and the extension. Every call creates a new Typeface, so
 * a caller that needs the same object twice keeps the one it got.
 */
package com.lorlalin.paste.changer.My_Dialog_font;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The eleven fonts of the text dialog, read from assets/fonts.
 */
public class FontFace {

    private static Typeface font(Context context, String name) {
        // The name "DejaVuSerif" gives the path fonts/DejaVuSerif.ttf.
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + name + ".ttf");
    }

    public static Typeface tp1(Context context) {
        return font(context, "DejaVuSans");
    }

    public static Typeface tp2(Context context) {
        return font(context, "DejaVuSans-Bold");
    }

    public static Typeface tp3(Context context) {
        return font(context, "DejaVuSans-ExtraLight");
    }

    public static Typeface tp4(Context context) {
        return font(context, "DejaVuSansCondensed");
    }

    public static Typeface tp5(Context context) {
        return font(context, "DejaVuSansCondensed-Bold");
    }

    public static Typeface tp6(Context context) {
        return font(context, "DejaVuSansMono");
    }

    public static Typeface tp7(Context context) {
        return font(context, "DejaVuSerif");
    }

    public static Typeface tp8(Context context) {
        return font(context, "DejaVuSerif-Bold");
    }

    public static Typeface tp9(Context context) {
        return font(context, "DejaVuSerifCondensed");
    }

    public static Typeface tp10(Context context) {
        return font(context, "DejaVuSerifCondensed-Bold");
    }

    public static Typeface tp11(Context context) {
        return font(context, "DejaVuSerif-Italic");
    }
}

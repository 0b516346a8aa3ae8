/*
 * Runs colour filters over the bitmap an ImageView shows. Each public method builds a filter
 * through pixels, kernel, sepia or depth and hands it to apply, which keeps the unfiltered bitmap
 * and the last result as a pair in the view's tag and always filters the first. pixels maps each
 * pixel's RGB through a function, while kernel takes a weighted sum of the 3x3 neighbourhood; both
 * keep each pixel's alpha and return a new ARGB_8888 bitmap. A null filter, from EffectNone, shows
 * the unfiltered bitmap again.
 */
package com.lorlalin.paste.changer.My_Adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.util.Random;

/**
 * The frame effects; EffectN is the effect named all_effects[N] in My_Font_Dialog. Each one is
 * computed from the view's unfiltered image, so effects don't stack.
 */
public class Effects {

    private interface Filter {
        Bitmap run(Bitmap source);
    }

    private interface Pixel {
        int color(int r, int g, int b);
    }

    /**
     * Shared by Effect1 and Effect5, so those two give different results on each run over the same
     * image.
     */
    private static final Random random = new Random();

    /**
     * The view's tag holds {unfiltered, shown}; an image set since then is the new unfiltered one.
     * A view that shows no bitmap (a colour frame) is left as it is.
     */
    private static void apply(ImageView view, Filter filter) {
        Bitmap shown = view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
        if (shown == null) {
            return;
        }
        Bitmap[] images = (Bitmap[]) view.getTag();
        // The check is by object identity, not by pixels, so only the exact bitmap this method
        // last set counts as a filtered result.
        if (images == null || images[1] != shown) {
            images = new Bitmap[]{shown, shown};
        }
        // Every filter run returns a new bitmap; the base bitmap is never written to.
        images[1] = filter == null ? images[0] : filter.run(images[0]);
        view.setTag(images);
        view.setImageBitmap(images[1]);
    }

    private static int rgb(double r, double g, double b) {
        return Color.rgb(clamp(r), clamp(g), clamp(b));
    }

    /**
     * Clamps, then truncates: 300.7 gives 255, -12 gives 0 and 99.9 gives 99.
     */
    private static int clamp(double c) {
        return (int) Math.max(0, Math.min(255, c));
    }

    private static void pixels(ImageView view, Pixel pixel) {
        apply(view, source -> {
            int w = source.getWidth(), h = source.getHeight();
            int[] px = new int[w * h];
            source.getPixels(px, 0, w, 0, 0, w, h);
            for (int i = 0; i < px.length; i++) {
                int c = px[i];
                // Alpha comes from the source pixel and only the low 24 bits of the function's
                // result are kept, so a function may return any alpha, such as Color.WHITE.
                px[i] = (c & 0xff000000) | (pixel.color(Color.red(c), Color.green(c), Color.blue(c)) & 0xffffff);
            }
            return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
        });
    }

    /**
     * A 3x3 convolution divided by the kernel's sum (1 when it is 0), plus offset; edges repeat.
     */
    private static void kernel(ImageView view, int offset, int... k) {
        apply(view, source -> {
            int w = source.getWidth(), h = source.getHeight(), sum = 0;
            for (int v : k) {
                sum += v;
            }
            // Emboss and engrave sum to 0 and use divisor 1, so a flat area gives just the offset,
            // 127 or 95; mean removal sums to 1.
            int divisor = sum == 0 ? 1 : sum;
            int[] in = new int[w * h], out = new int[w * h];
            source.getPixels(in, 0, w, 0, 0, w, h);
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    double r = 0, g = 0, b = 0;
                    for (int i = 0; i < 9; i++) {
                        // Index i walks the 3x3 block row by row, with i / 3 - 1 as the row step
                        // and i % 3 - 1 as the column step, each in -1..1; clamping to the image
                        // repeats border pixels, so at x = 0 the left column reads x = 0 again.
                        int c = in[Math.min(h - 1, Math.max(0, y + i / 3 - 1)) * w + Math.min(w - 1, Math.max(0, x + i % 3 - 1))];
                        r += k[i] * Color.red(c);
                        g += k[i] * Color.green(c);
                        b += k[i] * Color.blue(c);
                    }
                    // Sums are divided and offset before clamping, and alpha is copied from the
                    // centre pixel.
                    out[y * w + x] = (in[y * w + x] & 0xff000000) | (rgb(r / divisor + offset, g / divisor + offset, b / divisor + offset) & 0xffffff);
                }
            }
            return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
        });
    }

    private static int grey(int r, int g, int b) {
        // Weighted luminance truncated to an int: (200, 100, 50) gives 60 + 59 + 5.5, which is
        // 124.
        return (int) (0.3 * r + 0.59 * g + 0.11 * b);
    }

    private static void sepia(ImageView view, int tr, int tg, int tb) {
        pixels(view, (r, g, b) -> {
            int grey = grey(r, g, b);
            // The tint is added to the grey level and then clamped: grey 220 with a red tint of 60
            // gives red 255.
            return rgb(grey + tr, grey + tg, grey + tb);
        });
    }

    private static void depth(ImageView view, int step) {
        // Integer division drops each channel to a multiple of step: with 32, 200 becomes 192;
        // with 128, only 0 and 128 remain.
        pixels(view, (r, g, b) -> Color.rgb(r / step * step, g / step * step, b / step * step));
    }

    public static void EffectNone(ImageView view) {
        apply(view, null);
    }

    // Flea
    public static void Effect1(ImageView view) {
        // Each channel moves by a random amount in -50..50 and is then clamped.
        pixels(view, (r, g, b) -> rgb(r + random.nextInt(101) - 50, g + random.nextInt(101) - 50, b + random.nextInt(101) - 50));
    }

    // HueFilter1: a hue turn of 120 degrees
    public static void Effect2(ImageView view) {
        pixels(view, (r, g, b) -> Color.rgb(b, r, g));
    }

    // SaturationFilter2
    public static void Effect3(ImageView view) {
        pixels(view, (r, g, b) -> {
            int grey = grey(r, g, b);
            // Each channel moves away from the grey level by its own distance from it: (200, 100,
            // 50) with grey 124 gives (276, 76, -24), clamped to (255, 76, 0).
            return rgb(2 * r - grey, 2 * g - grey, 2 * b - grey);
        });
    }

    // ShadingFilter
    public static void Effect4(ImageView view) {
        // Integer scaling of red to 100/255 and green to 200/255, with blue kept: red 255 becomes
        // 100 and green 255 becomes 200.
        pixels(view, (r, g, b) -> Color.rgb(r * 100 / 255, g * 200 / 255, b));
    }

    // Snow
    public static void Effect5(ImageView view) {
        // Only pixels whose channels sum to more than 150 can turn white, each with a chance of 1
        // in 8.
        pixels(view, (r, g, b) -> r + g + b > 150 && random.nextInt(8) == 0 ? Color.WHITE : Color.rgb(r, g, b));
    }

    // Contrast1
    public static void Effect6(ImageView view) {
        // Stretches each channel away from 128 by a factor of 1.6: 178 becomes 208 and 78 becomes
        // 48.
        pixels(view, (r, g, b) -> rgb((r - 128) * 1.6 + 128, (g - 128) * 1.6 + 128, (b - 128) * 1.6 + 128));
    }

    // SepiaToningEffect1
    public static void Effect7(ImageView view) {
        sepia(view, 60, 24, 4);
    }

    // SepiaToningEffect2
    public static void Effect8(ImageView view) {
        sepia(view, 24, 60, 36);
    }

    // SepiaToningEffect3
    public static void Effect9(ImageView view) {
        sepia(view, 30, 22, 54);
    }

    // SepiaToningEffect4
    public static void Effect10(ImageView view) {
        sepia(view, 48, 48, 0);
    }

    // ColorDepth1
    public static void Effect11(ImageView view) {
        depth(view, 32);
    }

    // ColorDepth3
    public static void Effect12(ImageView view) {
        depth(view, 128);
    }

    // ColorFilter5
    public static void Effect13(ImageView view) {
        pixels(view, (r, g, b) -> rgb(r * 0.5, g * 1.2, b * 0.8));
    }

    // Gama2
    public static void Effect14(ImageView view) {
        // Exponent 0.55 brightens mid-tones, so 64 becomes about 119, while 0 and 255 stay.
        pixels(view, (r, g, b) -> rgb(255 * Math.pow(r / 255.0, 0.55), 255 * Math.pow(g / 255.0, 0.55), 255 * Math.pow(b / 255.0, 0.55)));
    }

    // Grey
    public static void Effect15(ImageView view) {
        pixels(view, (r, g, b) -> {
            int grey = grey(r, g, b);
            return Color.rgb(grey, grey, grey);
        });
    }

    // Invert
    public static void Effect16(ImageView view) {
        pixels(view, (r, g, b) -> Color.rgb(255 - r, 255 - g, 255 - b));
    }

    // emboss
    public static void Effect17(ImageView view) {
        kernel(view, 127, -1, 0, -1, 0, 4, 0, -1, 0, -1);
    }

    // engrave
    public static void Effect18(ImageView view) {
        kernel(view, 95, -2, 0, 0, 0, 2, 0, 0, 0, 0);
    }

    // MeanRemoval
    public static void Effect19(ImageView view) {
        kernel(view, 0, -1, -1, -1, -1, 9, -1, -1, -1, -1);
    }

    // Effect1: black and white
    public static void Effect20(ImageView view) {
        // Threshold on the weighted grey level: below 128 gives black, anything else white.
        pixels(view, (r, g, b) -> grey(r, g, b) < 128 ? Color.BLACK : Color.WHITE);
    }

    // Effect2: solarize
    public static void Effect21(ImageView view) {
        // Channels above 127 are inverted and the rest kept: 200 becomes 55, while 100 stays.
        pixels(view, (r, g, b) -> Color.rgb(r > 127 ? 255 - r : r, g > 127 ? 255 - g : g, b > 127 ? 255 - b : b));
    }

    // Effect3: brighter
    public static void Effect22(ImageView view) {
        pixels(view, (r, g, b) -> rgb(r + 60, g + 60, b + 60));
    }
}

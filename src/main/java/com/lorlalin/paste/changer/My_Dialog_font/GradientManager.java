/*
 * Makes linear, radial and sweep shaders over a size fixed at construction, each with three new
 * random opaque colours. With null positions, the colours are spread evenly along the gradient.
 */
package com.lorlalin.paste.changer.My_Dialog_font;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;

import java.util.Random;

/**
 * Gradients in random colours over a given size, for the preview text.
 */
public class GradientManager {

    private final Random random = new Random();
    private final Point size;

    public GradientManager(Context context, Point size) {
        this.size = size;
    }

    private int[] colors() {
        int[] colors = new int[3];
        for (int i = 0; i < colors.length; i++) {
            // nextInt(0x1000000) gives any 24-bit RGB value, and the OR sets alpha to 255, so
            // every colour is opaque.
            colors[i] = 0xff000000 | random.nextInt(0x1000000);
        }
        return colors;
    }

    public Shader getRandomLinearGradient() {
        return new LinearGradient(0, 0, size.x, size.y, colors(), null, Shader.TileMode.CLAMP);
    }

    public Shader getRandomRadialGradient() {
        // Centred on the area, with a radius of half the longer side: a 200x100 size gives centre
        // (100, 50) and radius 100.
        return new RadialGradient(size.x / 2f, size.y / 2f, Math.max(size.x, size.y) / 2f, colors(), null, Shader.TileMode.CLAMP);
    }

    public Shader getRandomSweepGradient() {
        return new SweepGradient(size.x / 2f, size.y / 2f, colors(), null);
    }
}

// Stand-in for the boom menu library's helper (no registry serves it): dp to pixels, and the
// pressed shade of a colour.
package com.nightonke.boommenu;

import android.content.res.Resources;
import android.graphics.Color;

public class j {
    private static final j instance = new j();

    public static j a() {
        return instance;
    }

    public float a(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    // the same hue at 80% brightness
    public int c(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }
}

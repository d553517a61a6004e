/*
 * Copies a bitmap's pixels into a new int array in the ARGB layout that CurveFilter and
 * StrengthFilter read.
 */
package app.curve.core;

import android.graphics.Bitmap;

/**
 * A bitmap's ARGB pixels, as the filters' pixel arrays take them.
 */
public class BitmapPixels {

    /** The bitmap's ARGB pixels, row by row. */
    public static int[] argb(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // Offset 0 and stride width pack the rows back to back.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return pixels;
    }
}

package com.google.android.gms.internal.ads;

import android.graphics.Bitmap;

/**
 * Stand-in for a small helper that the code reaches under this name: a bitmap's ARGB pixels.
 */
public class zzdto {

    /** The bitmap's ARGB pixels, row by row. */
    public static int[] a(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return pixels;
    }
}

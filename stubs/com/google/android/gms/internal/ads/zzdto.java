package com.google.android.gms.internal.ads;

import android.content.Intent;
import android.graphics.Bitmap;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Stand-in for two small helpers that the code reaches under this name: the crop result of an
 * intent, and a bitmap's ARGB pixels.
 */
public class zzdto {

    /** The crop result that the crop screen put in the intent's extras. */
    public static CropImageView.b_2 a(Intent intent) {
        return intent.getParcelableExtra(CropImageActivity.EXTRA_RESULT);
    }

    /** The bitmap's ARGB pixels, row by row. */
    public static int[] a(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return pixels;
    }
}

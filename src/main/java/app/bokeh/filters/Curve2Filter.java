/*
 * Runs a bitmap's ARGB pixels through one CurveFilter pass with three point curves and wraps the
 * returned array in a new ARGB_8888 bitmap of the same size. The filter and curves are created on
 * every call, and each xs array is index-matched with its ys array, listed from x = 1 down to 0.
 */
package app.bokeh.filters;

import android.graphics.Bitmap;

import app.curve.core.CurveChannelPoints;
import app.curve.core.CurveFilter;

import app.curve.core.BitmapPixels;

public class Curve2Filter {
    public Bitmap applyToneCurve(Bitmap srcImg) {
        int height = srcImg.getHeight();
        int width = srcImg.getWidth();
        CurveFilter filter = new CurveFilter();
        int[] pixels = BitmapPixels.argb(srcImg);

        CurveChannelPoints RYChannelPoints = new CurveChannelPoints();
        CurveChannelPoints GreenChannelPoints = new CurveChannelPoints();
        CurveChannelPoints BluChannelPoints = new CurveChannelPoints();

        // Same points as the first curve in Curve1Filter, except the second x is .63 instead
        // of .69.
        RYChannelPoints.xs = new float[]{1f, .63f, .5f, .25f, 0};
        RYChannelPoints.ys = new float[]{1f, .75f, .49f, .16f, 0};

        // Green is the same as Curve1Filter's green except that its inner y is .57 instead of .55.
        GreenChannelPoints.xs = new float[]{1f, .5f, 0f};
        GreenChannelPoints.ys = new float[]{1f, .57f, 0f};

        BluChannelPoints.xs = new float[]{1f, .53f, 0};
        // The ends are not 0 and 1: x = 0 pairs with .26 and x = 1 with .95, so this curve spans
        // .26 to .95.
        BluChannelPoints.ys = new float[]{.95f, .6f, .26f};


        // Slot order in this array, not the variable names, decides which curve fills which
        // position.
        filter.setCurves(new CurveChannelPoints[]{RYChannelPoints, GreenChannelPoints, BluChannelPoints});
        int[] resultRGB = filter.apply(pixels, width, height);

        // The stride equals width, so resultRGB needs at least width × height values.
        return Bitmap.createBitmap(resultRGB, 0, width, width, height, Bitmap.Config.ARGB_8888);
    }
}

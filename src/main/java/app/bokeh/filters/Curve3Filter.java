/*
 * Applies three point curves to a bitmap's ARGB pixels in one CurveFilter pass and returns a new
 * ARGB_8888 bitmap of the same width and height. Every call builds a fresh filter and fresh
 * curves, so repeated calls do not affect one another.
 */
package app.bokeh.filters;

import android.graphics.Bitmap;

import app.curve.core.CurveChannelPoints;
import app.curve.core.CurveFilter;

import app.curve.core.BitmapPixels;

public class Curve3Filter {
    public Bitmap applyToneCurve(Bitmap srcImg) {
        int height = srcImg.getHeight();
        int width = srcImg.getWidth();
        CurveFilter filter = new CurveFilter();
        int[] pixels = BitmapPixels.argb(srcImg);

        CurveChannelPoints RYChannelPoints = new CurveChannelPoints();
        CurveChannelPoints GreenChannelPoints = new CurveChannelPoints();
        CurveChannelPoints BluChannelPoints = new CurveChannelPoints();

        // The first slot lifts x = .7 to .89 and lowers x = .27 to .18, with its ends kept at (0,
        // 0) and (1, 1).
        RYChannelPoints.xs = new float[]{1f, .7f, .27f, 0};
        RYChannelPoints.ys = new float[]{1f, .89f, .18f, 0};

        GreenChannelPoints.xs = new float[]{1f, .77f, .26f, 0};
        // (.77, .5) lies well below the line y = x, while (.26, .32) lies slightly above it.
        GreenChannelPoints.ys = new float[]{1f, .5f, .32f, 0};

        BluChannelPoints.xs = new float[]{1f, 0};
        // Two points only: y runs from .09 at x = 0 to .86 at x = 1.
        BluChannelPoints.ys = new float[]{.86f, .09f};


        // CurveFilter receives only the positions in this array, so swapping entries would change
        // the output even with the same points.
        filter.setCurves(new CurveChannelPoints[]{RYChannelPoints, GreenChannelPoints, BluChannelPoints});
        int[] resultRGB = filter.apply(pixels, width, height);
        // The stride equals width, so rows are read packed back to back.
        return Bitmap.createBitmap(resultRGB, 0, width, width, height, Bitmap.Config.ARGB_8888);
    }
}

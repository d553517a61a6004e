/*
 * Runs a bitmap's ARGB pixels through one CurveFilter pass with three point curves and returns a
 * new ARGB_8888 bitmap of the same width and height. Each call builds its own filter and curves,
 * and every xs array lines up by index with a ys array of the same length.
 */
package app.bokeh.filters;

import android.graphics.Bitmap;

import app.curve.core.CurveChannelPoints;
import app.curve.core.CurveFilter;

import app.curve.core.BitmapPixels;

public class Curve6Filter {
    public Bitmap applyToneCurve(Bitmap srcImg) {
        int height = srcImg.getHeight();
        int width = srcImg.getWidth();
        CurveFilter filter = new CurveFilter();
        int[] pixels = BitmapPixels.argb(srcImg);

        CurveChannelPoints RYChannelPoints = new CurveChannelPoints();
        CurveChannelPoints GreenChannelPoints = new CurveChannelPoints();
        CurveChannelPoints BluChannelPoints = new CurveChannelPoints();

        RYChannelPoints.xs = new float[]{1f, .63f, .5f, .29f, 0f};
        // (.29, .13) lies below the line y = x and (.63, .8) lies above it, while (.5, .49) sits
        // almost on it.
        RYChannelPoints.ys = new float[]{1f, .8f, .49f, .13f, 0f};

        // Green has three inner points, (.29, .19), (.51, .5) and (.74, .84), the middle one close
        // to y = x.
        GreenChannelPoints.xs = new float[]{1f, .74f, .51f, .29f, 0f};
        GreenChannelPoints.ys = new float[]{1f, .84f, .5f, .19f, 0f};

        BluChannelPoints.xs = new float[]{1f, .61f, .25f, 0f};
        // Blue ends at .11 for x = 0 and .92 for x = 1, unlike the other two curves, which end at
        // 0 and 1.
        BluChannelPoints.ys = new float[]{.92f, .74f, .24f, .11f};


        // Only the order of this array reaches CurveFilter, so that order decides which slot each
        // curve fills.
        filter.setCurves(new CurveChannelPoints[]{RYChannelPoints, GreenChannelPoints, BluChannelPoints});
        int[] resultRGB = filter.apply(pixels, width, height);
        // The stride equals width, so rows are read packed back to back.
        return Bitmap.createBitmap(resultRGB, 0, width, width, height, Bitmap.Config.ARGB_8888);
    }
}

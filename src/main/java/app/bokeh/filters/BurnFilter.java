/*
 * Applies two curve passes to a bitmap's ARGB pixels using one CurveFilter, then wraps the result
 * in a new ARGB_8888 bitmap of the same width and height. The first pass gets three curves through
 * setCurves. The second reassigns the filter's curves field to a single curve, clears perChannel,
 * and runs apply again on the first pass's output. The two passes and the field changes between
 * them must stay in this order, or the first pass would see the single-curve settings.
 */
package app.bokeh.filters;

import android.graphics.Bitmap;

import app.curve.core.CurveChannelPoints;
import app.curve.core.CurveFilter;

import app.curve.core.BitmapPixels;

public class BurnFilter {

    public Bitmap applyToneCurve(Bitmap srcImg) {
        int height = srcImg.getHeight();
        int width = srcImg.getWidth();
        CurveFilter filter = new CurveFilter();
        int[] pixels = BitmapPixels.argb(srcImg);

        CurveChannelPoints RChannelPoints = new CurveChannelPoints();
        CurveChannelPoints GChannelPoints = new CurveChannelPoints();
        CurveChannelPoints BChannelPoints = new CurveChannelPoints();
        CurveChannelPoints RYellowPoints = new CurveChannelPoints();

        GChannelPoints.xs = new float[]{1f, .8f, .36f, .3f, 0f};
        GChannelPoints.ys = new float[]{1f, .76f, .45f, .3f, 0f};

        // Blue's lowest x is .02, not 0, so no blue point sits at x = 0.
        BChannelPoints.xs = new float[]{1f, .81f, .64f, .44f, .02f};
        BChannelPoints.ys = new float[]{1f, .78f, .55f, .25f, 0f};

        // RYellow also stops at x = .05, with (.55, .54) as its only inner point, close to the
        // line y = x.
        RYellowPoints.xs = new float[]{1f, .55f, .05f};
        RYellowPoints.ys = new float[]{1f, .54f, 0f};

        // Red lifts x = .3 up to .49.
        RChannelPoints.xs = new float[]{1f, .3f, 0f};
        RChannelPoints.ys = new float[]{1f, .49f, 0f};

        // setCurves receives RYellow, G and B for red, green and blue. RChannelPoints is held back
        // for the second pass.
        filter.setCurves(new CurveChannelPoints[]{RYellowPoints, GChannelPoints, BChannelPoints});
        int[] resultRGB = filter.apply(pixels, width, height);
        // The second pass reads resultRGB from the first pass, not pixels. It uses only the curve
        // from RChannelPoints, and perChannel is false for this pass alone.
        filter.curves = new CurveChannelPoints[]{RChannelPoints};
        filter.perChannel = false;
        resultRGB = filter.apply(resultRGB, width, height);
        // The stride equals width, so rows are packed back to back.
        return Bitmap.createBitmap(resultRGB, 0, width, width, height, Bitmap.Config.ARGB_8888);
    }
}

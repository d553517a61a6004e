/*
 * Maps a bitmap's ARGB pixels through three point curves in a single CurveFilter pass and returns
 * the result as a new ARGB_8888 bitmap of the same width and height. The curve objects and the
 * filter are built fresh on every call, so calls share no state.
 */
package app.bokeh.filters;

import android.graphics.Bitmap;

import app.curve.core.CurveChannelPoints;
import app.curve.core.CurveFilter;

import app.curve.core.BitmapPixels;

public class Curve10Filter {

    public Bitmap applyToneCurve(Bitmap srcImg) {
        int height = srcImg.getHeight();
        int width = srcImg.getWidth();
        CurveFilter filter = new CurveFilter();
        int[] pixels = BitmapPixels.argb(srcImg);

        CurveChannelPoints RYChannelPoints = new CurveChannelPoints();
        CurveChannelPoints GreenChannelPoints = new CurveChannelPoints();
        CurveChannelPoints BluChannelPoints = new CurveChannelPoints();

        RYChannelPoints.xs = new float[]{1f, .77f, .27f, 0};
        // (.77, .97) sits close to the top of the range, while (.27, .23) stays near the line y =
        // x.
        RYChannelPoints.ys = new float[]{1f, .97f, .23f, 0};

        // Green has one inner point, (.52, .62), which lies above the line y = x.
        GreenChannelPoints.xs = new float[]{1f, .52f, 0};
        GreenChannelPoints.ys = new float[]{1f, .62f, 0};

        // Blue starts at x = .93 rather than 1, so its highest point is (.93, 1). Each array has
        // two entries.
        BluChannelPoints.xs = new float[]{.93f, 0};
        BluChannelPoints.ys = new float[]{1f, .22f};


        // Only the position in this array tells CurveFilter which slot each curve fills; the
        // variable names play no part.
        filter.setCurves(new CurveChannelPoints[]{RYChannelPoints, GreenChannelPoints, BluChannelPoints});
        int[] resultRGB = filter.apply(pixels, width, height);
        // The stride equals width, so rows are read packed back to back.
        return Bitmap.createBitmap(resultRGB, 0, width, width, height, Bitmap.Config.ARGB_8888);
    }
}

/*
 * Runs a bitmap's ARGB pixels through one CurveFilter pass with three point curves, each listed
 * from x = 1 down to 0, and returns a new ARGB_8888 bitmap of the same size. Each call creates its
 * own filter and curves, so nothing is shared between calls.
 */
package app.bokeh.filters;

import android.graphics.Bitmap;

import app.curve.core.CurveChannelPoints;
import app.curve.core.CurveFilter;

import app.curve.core.BitmapPixels;

public class Curve11Filter {
    public Bitmap applyToneCurve(Bitmap srcImg) {
        int height = srcImg.getHeight();
        int width = srcImg.getWidth();
        CurveFilter filter = new CurveFilter();
        int[] pixels = BitmapPixels.argb(srcImg);

        CurveChannelPoints RChannelPoints = new CurveChannelPoints();
        CurveChannelPoints GreenChannelPoints = new CurveChannelPoints();
        CurveChannelPoints BluChannelPoints = new CurveChannelPoints();

        RChannelPoints.xs = new float[]{1f, .7f, .2f, 0};
        // Red ends at (0, .04) rather than (0, 0).
        RChannelPoints.ys = new float[]{1f, .75f, .13f, .04f};

        // Green's point at x = 1 has y = .94, while (.94, .95) sits slightly higher, so this curve
        // does not peak at x = 1.
        GreenChannelPoints.xs = new float[]{1f, .94f, .71f, .04f, 0f};
        // The last two green points share y = .04, a flat stretch from x = 0 to .04.
        GreenChannelPoints.ys = new float[]{.94f, .95f, .65f, .04f, .04f};

        BluChannelPoints.xs = new float[]{1f, .45f, 0};
        // Blue spans .07 at x = 0 to .87 at x = 1, with one inner point at (.45, .53).
        BluChannelPoints.ys = new float[]{.87f, .53f, .07f};


        filter.setCurves(new CurveChannelPoints[]{RChannelPoints, GreenChannelPoints, BluChannelPoints});
        int[] resultRGB = filter.apply(pixels, width, height);
        // The stride equals width, so rows are read back to back. An array shorter than width ×
        // height makes createBitmap throw.
        return Bitmap.createBitmap(resultRGB, 0, width, width, height, Bitmap.Config.ARGB_8888);
    }
}

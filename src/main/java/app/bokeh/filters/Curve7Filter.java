/*
 * Passes a bitmap's ARGB pixels through a single CurveFilter pass with three point curves and
 * returns the result as a new ARGB_8888 bitmap of the same size. The filter and curves are created
 * fresh on each call, with points listed from x = 1 down to 0.
 */
package app.bokeh.filters;

import android.graphics.Bitmap;

import app.curve.core.CurveChannelPoints;
import app.curve.core.CurveFilter;

import app.curve.core.BitmapPixels;

public class Curve7Filter {

    public Bitmap applyToneCurve(Bitmap srcImg) {
        int height = srcImg.getHeight();
        int width = srcImg.getWidth();
        CurveFilter filter = new CurveFilter();
        int[] pixels = BitmapPixels.argb(srcImg);

        CurveChannelPoints RYChannelPoints = new CurveChannelPoints();
        CurveChannelPoints GreenChannelPoints = new CurveChannelPoints();
        CurveChannelPoints BluChannelPoints = new CurveChannelPoints();

        // All three curves keep their ends at (0, 0) and (1, 1).
        RYChannelPoints.xs = new float[]{1f, .62f, .3f, 0f};
        RYChannelPoints.ys = new float[]{1f, .69f, .22f, 0f};

        // Green's lower inner point (.35, .18) lies well below y = x, while (.68, .69) sits just
        // above it.
        GreenChannelPoints.xs = new float[]{1f, .68f, .35f, 0f};
        GreenChannelPoints.ys = new float[]{1f, .69f, .18f, 0f};

        BluChannelPoints.xs = new float[]{1f, .59f, 0f};
        // (.59, .42) is the only inner point and lies below the line y = x. The integer 0 is
        // widened to 0f by Java.
        BluChannelPoints.ys = new float[]{1f, .42f, 0};


        // The order of this array, not the names, tells CurveFilter which curve goes in which
        // slot.
        filter.setCurves(new CurveChannelPoints[]{RYChannelPoints, GreenChannelPoints, BluChannelPoints});
        int[] resultRGB = filter.apply(pixels, width, height);
        // The stride equals width, so resultRGB needs at least width × height values.
        return Bitmap.createBitmap(resultRGB, 0, width, width, height, Bitmap.Config.ARGB_8888);
    }
}

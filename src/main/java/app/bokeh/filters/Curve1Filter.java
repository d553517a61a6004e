/*
 * Passes a bitmap's ARGB pixels through a single CurveFilter pass with three point curves and
 * returns a new ARGB_8888 bitmap of the same width and height. Each curve lists its x values from
 * 1 down to 0, with ys matched by index, so both arrays of a curve must have the same length.
 */
package app.bokeh.filters;

import android.graphics.Bitmap;

import app.curve.core.CurveChannelPoints;
import app.curve.core.CurveFilter;

import app.curve.core.BitmapPixels;

/**
 * Effect class which contains the data required to apply the effect on Bitmap.
 */

public class Curve1Filter {
    public Bitmap applyToneCurve(Bitmap srcImg) {
        int height = srcImg.getHeight();
        int width = srcImg.getWidth();
        CurveFilter filter = new CurveFilter();
        int[] pixels = BitmapPixels.argb(srcImg);

        CurveChannelPoints RYChannelPoints = new CurveChannelPoints();
        CurveChannelPoints GreenChannelPoints = new CurveChannelPoints();
        CurveChannelPoints BluChannelPoints = new CurveChannelPoints();

        // First slot: (.25, .16) lies below the line y = x and (.69, .75) lies above it. Both ends
        // stay at (0, 0) and (1, 1).
        RYChannelPoints.xs = new float[]{1f, .69f, .5f, .25f, 0f};
        RYChannelPoints.ys = new float[]{1f, .75f, .49f, .16f, 0f};

        // Green's only inner point, (.5, .55), lies just above the line y = x.
        GreenChannelPoints.xs = new float[]{1f, .5f, 0f};
        GreenChannelPoints.ys = new float[]{1f, .55f, 0f};

        //blue line
        BluChannelPoints.xs = new float[]{1f, 0f};
        // Just the end points (0, 0) and (1, 1), both on the line y = x.
        BluChannelPoints.ys = new float[]{1f, 0f};


        filter.setCurves(new CurveChannelPoints[]{RYChannelPoints, GreenChannelPoints, BluChannelPoints});

        // apply is given the width and height read at the top, the same ones used to build the
        // output bitmap.
        int[] resultRGB = filter.apply(pixels, width, height);

        // The stride equals width, so resultRGB needs at least width × height values.
        return Bitmap.createBitmap(resultRGB, 0, width, width, height, Bitmap.Config.ARGB_8888);
    }
}

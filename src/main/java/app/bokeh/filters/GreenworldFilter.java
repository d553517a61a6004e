/*
 * Processes a bitmap's ARGB pixels with two CurveFilter passes and returns a new ARGB_8888 bitmap
 * of the same width and height. The first pass takes three curves through setCurves. The second
 * sets the curves field to one curve, clears perChannel, and runs apply on the first pass's
 * output. Changing those fields any earlier would change the first pass as well.
 */
package app.bokeh.filters;

import android.graphics.Bitmap;

import app.curve.core.BitmapPixels;

import app.curve.core.CurveChannelPoints;
import app.curve.core.CurveFilter;

public class GreenworldFilter {

    /**
     * Runs two passes on one filter: the three-curve set first, then mRedCurve alone over that
     * output. Their order matters.
     */
    public Bitmap apply(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        CurveFilter curveFilter = new CurveFilter();

        int[] px = BitmapPixels.argb(bitmap);
        CurveChannelPoints mRedCurve = new CurveChannelPoints();
        CurveChannelPoints mGreenCurve = new CurveChannelPoints();
        CurveChannelPoints mBlueCurve = new CurveChannelPoints();
        CurveChannelPoints mLowCurve = new CurveChannelPoints();

        // mLowCurve fills the first slot of the first pass. It lowers x = 0.62 to 0.41 but nudges
        // x = 0.37 down only to 0.32.
        mLowCurve.xs = new float[] { 1f, 0.76f, 0.62f, 0.37f, 0.26f, 0f };
        mLowCurve.ys = new float[] { 1f, 0.73f, 0.41f, 0.32f, 0.22f, 0f };

        mGreenCurve.xs = new float[] { 1f, 0.67f, 0.46f, 0.33f, 0f };
        // Green reaches 0.7 at x = 0.46 but only 0.66 at x = 0.67. Red likewise gives 0.22 at x =
        // 0.14 and 0.15 at x = 0.27.
        mGreenCurve.ys = new float[] { 1f, 0.66f, 0.7f, 0.41f, 0f };

        // Blue keeps its ends at (0, 0) and (1, 1). Only (0.4, 0.31) and (0.52, 0.55) move far
        // from y = x.
        mBlueCurve.xs = new float[] { 1f, 0.83f, 0.67f, 0.52f, 0.4f, 0f };
        mBlueCurve.ys = new float[] { 1f, 0.81f, 0.65f, 0.55f, 0.31f, 0f };

        // Red's points are not ordered by y: x = 0.14 maps higher than x = 0.27, as the green
        // comment above notes.
        mRedCurve.xs = new float[] { 1f, 0.80f, 0.58f, 0.27f, 0.14f, 0f };
        mRedCurve.ys = new float[] { 1f, 0.82f, 0.66f, 0.15f, 0.22f, 0f };

        // 1. Curve
        curveFilter.setCurves(
                new CurveChannelPoints[] {
                        mLowCurve,
                        mGreenCurve,
                        mBlueCurve
                }
        );

        // px is replaced by the returned array, which becomes the input to the second pass.
        px = curveFilter.apply(px, width, height);

        // 2. Curve
        curveFilter.curves = new CurveChannelPoints[] { mRedCurve };
        // This changes only after the first apply, so the first pass keeps the filter's earlier
        // setting.
        curveFilter.perChannel = false;
        // Only mRedCurve takes part in this pass. px must still hold width × height values for
        // createBitmap.
        px = curveFilter.apply(px, width, height);
        return Bitmap.createBitmap(px, 0, width, width, height,
                Bitmap.Config.ARGB_8888);
    }
}

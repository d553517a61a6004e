/*
 * Converts a bitmap to an ARGB int array, runs two curve passes through one shared CurveFilter,
 * and wraps the result in a new ARGB_8888 bitmap of the same size. The second pass depends on the
 * fields changed after the first, so the two passes must stay in this order.
 */
package app.filter.effects;

import android.graphics.Bitmap;

import app.curve.core.BitmapPixels;

import app.curve.core.CurveChannelPoints;
import app.curve.core.CurveFilter;

public class FadeCurveFilter {

    public Bitmap apply(Bitmap bitmap) {

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        CurveFilter curveFilter = new CurveFilter();
        int[] px = BitmapPixels.argb(bitmap);
        CurveChannelPoints mRedCurve = new CurveChannelPoints();
        CurveChannelPoints mGreenCurve = new CurveChannelPoints();
        CurveChannelPoints mBlueCurve = new CurveChannelPoints();
        CurveChannelPoints mLowCurve = new CurveChannelPoints();

        // Each xs value pairs with the ys value at the same index; the points run from x = 1 down
        // to 0, and the top point (1, 0.95) sits below 1.
        mLowCurve.xs = new float[] { 1f, 0.71f, 0.13f, 0f };
        mLowCurve.ys = new float[] { 0.95f, 0.79f, 0.09f, 0f };

        mGreenCurve.xs = new float[] { 1f, 0.85f, 0f };
        mGreenCurve.ys = new float[] { 0.92f, 0.84f, 0f };

        mBlueCurve.xs = new float[] { 0.99f, 0f };
        mBlueCurve.ys = new float[] { 0.89f, 0.11f };

        mRedCurve.xs = new float[] { 1f, 0.78f, 0.2f, 0f };
        mRedCurve.ys = new float[] { 1f, 0.82f, 0.16f, 0f };

        // 1. Curve
        curveFilter.setCurves(
                new CurveChannelPoints[] {
                        mLowCurve,
                        mGreenCurve,
                        mBlueCurve
                }
        );

        px = curveFilter.apply(px, width, height);

        // 2. Curve
        curveFilter.curves = new CurveChannelPoints[] { mRedCurve };
        curveFilter.perChannel = false;
        px = curveFilter.apply(px, width, height);
        return Bitmap.createBitmap(px, 0, width, width, height,
                Bitmap.Config.ARGB_8888);
    }
}

/*
 * Processes a bitmap's ARGB pixels with two CurveFilter passes and returns a new ARGB_8888 bitmap
 * of the same size. The first pass gets three curves through setCurves. The filter's curves field
 * is then replaced by a single curve and perChannel is cleared before apply runs again on the
 * first pass's output. Those field changes must come after the first apply, or the first pass
 * would change as well.
 */
package app.bokeh.filters;

import android.graphics.Bitmap;

import app.curve.core.BitmapPixels;

import app.curve.core.CurveChannelPoints;
import app.curve.core.CurveFilter;

public class LordKelvinFilter {

    /**
     * Runs two passes on one filter. The second applies mRedCurve alone to the output of the
     * three-curve pass.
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

        // mLowCurve fills the first slot of the first pass. It lowers x = 0.77 to 0.74 and x = 0.4
        // to 0.37, staying close to y = x.
        mLowCurve.xs = new float[] { 1f, 0.77f, 0.4f, 0f };
        mLowCurve.ys = new float[] { 1f, 0.74f, 0.37f, 0f };

        // Green lowers each inner point slightly, for example x = 0.7 to 0.65.
        mGreenCurve.xs = new float[] { 1f, 0.7f, 0.45f, 0.22f, 0f };
        mGreenCurve.ys = new float[] { 1f, 0.65f, 0.42f, 0.17f, 0f };

        mBlueCurve.xs = new float[] { 1f, 0.61f, 0.32f, 0.22f, 0f };
        // Blue lifts x = 0.32 to 0.4 but lowers x = 0.22 to 0.11, while both ends stay at (0, 0)
        // and (1, 1).
        mBlueCurve.ys = new float[] { 1f, 0.59f, 0.4f, 0.11f, 0f };

        // Red stays near y = x, moving x = 0.61 to 0.64 and x = 0.3 to 0.31.
        mRedCurve.xs = new float[] { 1f, 0.61f, 0.3f, 0f };
        mRedCurve.ys = new float[] { 1f, 0.64f, 0.31f, 0f };

        // 1. Curve
        curveFilter.setCurves(
                new CurveChannelPoints[] {
                        mLowCurve,
                        mGreenCurve,
                        mBlueCurve
                }
        );

        // px is replaced by the array apply returns, so the second pass works on the first pass's
        // output.
        px = curveFilter.apply(px, width, height);

        // 2. Curve
        curveFilter.curves = new CurveChannelPoints[] { mRedCurve };
        // This is set after the first apply, so it reaches only the second pass.
        curveFilter.perChannel = false;
        // Only mRedCurve takes part in this pass. The result must hold width × height values for
        // createBitmap.
        px = curveFilter.apply(px, width, height);
        return Bitmap.createBitmap(px, 0, width, width, height,
                Bitmap.Config.ARGB_8888);
    }
}

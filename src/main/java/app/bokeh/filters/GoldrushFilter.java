/*
 * Transforms a bitmap's ARGB pixels with two curve passes on a single CurveFilter and returns a
 * new ARGB_8888 bitmap of the same size. The first pass uses three curves given through setCurves.
 * The filter's curves field and perChannel flag are then changed directly, and apply runs again on
 * the first pass's output. The passes depend on that order: setting the fields before the first
 * apply would change the first pass too.
 */
package app.bokeh.filters;

import android.graphics.Bitmap;

import app.curve.core.BitmapPixels;

import app.curve.core.CurveChannelPoints;
import app.curve.core.CurveFilter;

public class GoldrushFilter  {

    /**
     * Runs two passes on one filter: the three-curve set, then mRedCurve alone on that result.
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

        // mLowCurve fills the first slot of the first pass. It lowers x = 0.32 to 0.24 and raises
        // x = 0.7 to 0.77.
        mLowCurve.xs = new float[] { 1f, 0.7f, 0.32f, 0f };
        mLowCurve.ys = new float[] { 1f, 0.77f, 0.24f, 0f };

        // Green's points cross the line y = x: (0.36, 0.41) lies above it and (0.6, 0.53) below
        // it.
        mGreenCurve.xs = new float[] { 1f, 0.6f, 0.36f, 0f };
        mGreenCurve.ys = new float[] { 1f, 0.53f, 0.41f, 0f };

        mBlueCurve.xs = new float[] { 1f, 0.61f, 0.36f, 0f };
        mBlueCurve.ys = new float[] { 1f, 0.69f, 0.39f, 0f };

        mRedCurve.xs = new float[] { 1f, 0.75f, 0.18f, 0f };
        // Red lifts x = 0.18 to 0.38 and leaves x = 0.75 at 0.75.
        mRedCurve.ys = new float[] { 1f, 0.75f, 0.38f, 0f };

        // 1. Curve
        curveFilter.setCurves(
                new CurveChannelPoints[] {
                        mLowCurve,
                        mGreenCurve,
                        mBlueCurve
                }
        );

        // px is replaced by the array apply returns, so the second pass reads the first pass's
        // output, not the original pixels.
        px = curveFilter.apply(px, width, height);

        // 2. Curve
        curveFilter.curves = new CurveChannelPoints[] { mRedCurve };
        // This changes after the first apply only, so the first pass is unaffected.
        curveFilter.perChannel = false;
        // Only mRedCurve takes part here. The result must still hold width × height values for
        // createBitmap below.
        px = curveFilter.apply(px, width, height);
        return Bitmap.createBitmap(px, 0, width, width, height,
                Bitmap.Config.ARGB_8888);
    }
}

/*
 * Runs two tone-curve passes over a bitmap's pixels with one CurveFilter. The first pass maps red
 * through mLowCurve, green through mGreenCurve and blue through mBlueCurve. The second takes that
 * output and maps all three channels through mRedCurve, so red ends up mapped twice. The result
 * becomes a new ARGB_8888 bitmap.
 */
package app.bokeh.filters;

import android.graphics.Bitmap;

import app.curve.core.BitmapPixels;

import app.curve.core.CurveChannelPoints;
import app.curve.core.CurveFilter;

public class WintageFilter {

    /**
     * Runs two passes on the same CurveFilter. First the three-curve set is applied, then
     * mRedCurve alone on that result.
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

        // Passes through (0, 0) and (1, 1) with one bend at (0.42, 0.68); as curves[0] in the
        // first pass it shapes red.
        mLowCurve.xs = new float[] { 1f, 0.42f, 0f };
        mLowCurve.ys = new float[] { 1f, 0.68f, 0f };

        mGreenCurve.xs = new float[] { 1f, 0.69f, 0.59f, 0.45f, 0.25f, 0f };
        mGreenCurve.ys = new float[] { 1f, 0.74f, 0.66f, 0.45f, 0.27f, 0f };

        mBlueCurve.xs = new float[] { 1f, 0.9f, 0.71f, 0.46f, 0f };
        mBlueCurve.ys = new float[] { 1f, 0.62f, 0.55f, 0.36f, 0f };

        // mRedCurve is not part of the three-curve set and is used only in the second pass.
        mRedCurve.xs = new float[] { 1f, 0.59f, 0.43f, 0f };
        mRedCurve.ys = new float[] { 1f, 0.77f, 0.4f, 0f };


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
        // This is set after the first apply, so it affects only the second pass. Moving it earlier
        // would alter both passes.
        curveFilter.perChannel = false;

        px = curveFilter.apply(px, width, height);
        return Bitmap.createBitmap(px, 0, width, width, height,
                Bitmap.Config.ARGB_8888);
    }
}

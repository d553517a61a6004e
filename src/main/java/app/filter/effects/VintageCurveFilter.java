/*
 * Reads a bitmap's ARGB pixels, applies a single curve pass built from three point sets passed as
 * mRedCurve, mGreenCurve and mBlueCurve, and returns a new ARGB_8888 bitmap of the same size.
 */
package app.filter.effects;

import android.graphics.Bitmap;

import app.curve.core.BitmapPixels;

import app.curve.core.CurveChannelPoints;
import app.curve.core.CurveFilter;

public class VintageCurveFilter  {

    public Bitmap apply(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        CurveFilter curveFilter = new CurveFilter();
        int[] px = BitmapPixels.argb(bitmap);

        CurveChannelPoints mRedCurve = new CurveChannelPoints();
        CurveChannelPoints mGreenCurve = new CurveChannelPoints();
        CurveChannelPoints mBlueCurve = new CurveChannelPoints();

        // The points run from x = 1 down to 0, and the last two, (0.05, 0) and (0, 0), share y =
        // 0.
        mRedCurve.xs = new float[] { 1f, 0.79f, 0.31f, 0.05f, 0f };
        mRedCurve.ys = new float[] { 1f, 0.84f, 0.2f, 0f, 0f };

        mGreenCurve.xs = new float[] { 1f, 0.44f, 0.03f };
        mGreenCurve.ys = new float[] { 0.95f, 0.5f, 0f };

        // The ends are (1, 0.9) and (0, 0.15), so neither end point touches the 0 or 1 corner of
        // the range.
        mBlueCurve.xs = new float[] { 1f, 0.75f, 0.35f, 0f };
        mBlueCurve.ys =  new float[] { 0.9f, 0.62f, 0.4f, 0.15f };

        curveFilter.setCurves(
                new CurveChannelPoints[] {
                        mRedCurve,
                        mGreenCurve,
                        mBlueCurve
                }
        );

        px = curveFilter.apply(px, width, height);
        return Bitmap.createBitmap(px, 0, width, width, height,
                Bitmap.Config.ARGB_8888);


    }
}

/*
 * Reads a bitmap's pixels as ARGB ints, applies one curve pass built from three point sets, and
 * returns a new ARGB_8888 bitmap of the same width and height.
 */
package app.filter.effects;

import android.graphics.Bitmap;

import app.curve.core.BitmapPixels;

import app.curve.core.CurveChannelPoints;
import app.curve.core.CurveFilter;

public class HighContrastCurveFilter {
    public Bitmap apply(Bitmap bitmap) {

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        CurveFilter curveFilter = new CurveFilter();
        int[] px = BitmapPixels.argb(bitmap);


        CurveChannelPoints mRgbCurve = new CurveChannelPoints();
        CurveChannelPoints mRedCurve = new CurveChannelPoints();
        CurveChannelPoints mBlueCurve = new CurveChannelPoints();

        // Twelve points are listed in ascending x. The mRedCurve arrays below repeat these values
        // in separate arrays, so editing one set leaves the other unchanged.
        mRgbCurve.xs = new float[] { 0f, 0.062f, 0.125f, 0.251f, 0.360f, 0.500f, 0.550f, 0.640f, 0.750f, 0.878f, 0.94f, 1f  };
        mRgbCurve.ys = new float[] { 0f, 0f, 0.007f, 0.09f, 0.235f, 0.5f, 0.59f, 0.768f, 0.91f, 0.992f, 0.996f, 1f };

        mRedCurve.xs = new float[] { 0f, 0.062f, 0.125f, 0.251f, 0.360f, 0.500f, 0.550f, 0.640f, 0.750f, 0.878f, 0.94f, 1f  };
        mRedCurve.ys = new float[] { 0f, 0f, 0.007f, 0.09f, 0.235f, 0.5f, 0.59f, 0.768f, 0.91f, 0.992f, 0.996f, 1f };

        // The three points are (0, 0.094), (0.5, 0.5) and (1, 0.894): both ends sit inside 0..1
        // while the midpoint stays fixed.
        mBlueCurve.xs = new float[] { 0f, 0.5f, 1f };
        mBlueCurve.ys = new float[] { 0.094f, 0.5f, 0.894f };
        curveFilter.setCurves(
                new CurveChannelPoints[] {
                        mRgbCurve,
                        mRedCurve,
                        mBlueCurve
                }
        );

        px = curveFilter.apply(px, width, height);

        // Stride equals width because px stores rows back to back with no padding.
        Bitmap finalBitmap = Bitmap.createBitmap(px, 0, width, width, height,
                Bitmap.Config.ARGB_8888);
        System.gc();
        return finalBitmap;
    }
}

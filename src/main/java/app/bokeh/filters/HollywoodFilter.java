/*
 * Maps a bitmap's ARGB pixels through three point curves in one CurveFilter pass and returns a new
 * ARGB_8888 bitmap of the same width and height. A block first copies a two-point list into a
 * longer array with (0.84, 0.74) inserted in x order, and the same block assigns mRgbCurve's
 * eleven points. Red and green follow with twelve points each, listed from x = 1 down to 0 with ys
 * matched by index.
 */
package app.bokeh.filters;

import android.graphics.Bitmap;

import app.curve.core.BitmapPixels;

import app.curve.core.CurveChannelPoints;
import app.curve.core.CurveFilter;

public class HollywoodFilter {

    /**
     * Makes one CurveFilter pass using the three curves in the order mRgbCurve, mRedCurve,
     * mGreenCurve.
     */
    public Bitmap apply(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        CurveFilter curveFilter = new CurveFilter();
        int[] px = BitmapPixels.argb(bitmap);
        // xArr and yArr form the two-point list the block below copies, x ascending.
        float[] xArr = new float[]{
                0f, 1f
        };
        float[] yArr = new float[]{
                0f, 1f
        };

        CurveChannelPoints mRgbCurve = new CurveChannelPoints();
        CurveChannelPoints mRedCurve = new CurveChannelPoints();
        CurveChannelPoints mGreenCurve = new CurveChannelPoints();

        // Copies the points with (0.84, 0.74) inserted; the copy is not used
        {
            // midIndex stays -1 until (0.84, 0.74) is placed, which also keeps it from being
            // placed a second time.
            int midIndex = -1;
            int i = 0;
            int j = 0;
            float[] xs = new float[xArr.length + 1];
            float[] ys = new float[yArr.length + 1];

            // i walks the source and j the copy, with j one ahead after the insertion.
            for (; i < xArr.length; ++i, ++j) {
                // Strict > puts 0.84 before the first larger x. For {0, 1}: slot 0 gets 0, slot 1
                // gets 0.84, and slot 2 gets 1.
                if ((midIndex == -1) && (xArr[i] > 0.840000f)) {
                    midIndex = j;
                    xs[j] = 0.840000f;
                    ys[j] = 0.740000f;
                    // This extra step moves each later source value one slot to the right.
                    ++j;
                }
                xs[j] = xArr[i];
                ys[j] = yArr[i];
            }
            // Reached only if no x exceeds 0.84. j then equals xArr.length, so the point goes in
            // the final slot.
            if (midIndex == -1) {
                xs[j] = 0.840000f;
                ys[j] = 0.740000f;
            }
            // mRgbCurve is declared outside this block, so these eleven points still reach
            // setCurves.
            mRgbCurve.xs = new float[]{
                    1f, 0.940000f, 0.880000f, 0.750000f, 0.650000f, 0.550000f, 0.500000f,
                    0.360000f, 0.250000f, 0.110000f, 0f
            };
            // y is 1 at both x = 1 and x = 0.94, and 0.22 at both x = 0.11 and x = 0, giving flat
            // ends.
            mRgbCurve.ys = new float[]{
                    1f, 1f, 0.990000f, 0.960000f, 0.910000f, 0.840000f, 0.790000f, 0.600000f,
                    0.360000f, 0.220000f, 0.220000f
            };
        }

        //Red
        mRedCurve.xs = new float[]{
                1f, 0.940000f, 0.880000f, 0.750000f, 0.650000f, 0.550000f, 0.500000f,
                0.360000f, 0.250000f, 0.120000f, 0.060000f, 0f
        };
        // Red and green use twelve points, with x = 0.12 and 0.06 where mRgbCurve has only 0.11.
        // Each ys array must match its xs length.
        mRedCurve.ys = new float[]{
                0.870000f, 0.870000f, 0.860000f, 0.830000f, 0.790000f, 0.740000f, 0.700000f,
                0.580000f, 0.440000f, 0.270000f, 0.190000f, 0.150000f
        };

        // Green
        mGreenCurve.xs = new float[]{
                1f, 0.940000f, 0.880000f, 0.750000f, 0.650000f, 0.550000f, 0.500000f,
                0.360000f, 0.250000f, 0.120000f, 0.060000f, 0f
        };
        // Green stays between 0.38 at x = 0 and 0.69 at x = 1. Pairs such as 0.75 and 0.65 share
        // the same y.
        mGreenCurve.ys = new float[]{
                0.690000f, 0.690000f, 0.680000f, 0.650000f, 0.650000f, 0.620000f, 0.620000f,
                0.560000f, 0.520000f, 0.460000f, 0.420000f, 0.380000f
        };

        // Array position alone decides which slot each curve fills; reordering the entries changes
        // the output.
        curveFilter.setCurves(
                new CurveChannelPoints[] {
                        mRgbCurve,
                        mRedCurve,
                        mGreenCurve
                }
        );
        // px now refers to the array apply returned, not the original pixel array.
        px = curveFilter.apply(px, width, height);
        // Stride equals width. px must hold at least width * height values, or createBitmap
        // throws.
        return Bitmap.createBitmap(px, 0, width, width, height,
                Bitmap.Config.ARGB_8888);
    }
}

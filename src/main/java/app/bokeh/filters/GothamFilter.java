/*
 * Maps a bitmap's ARGB pixels through three point curves in a single CurveFilter pass and returns
 * a new ARGB_8888 bitmap of the same width and height. Before the curves are set, a block copies a
 * two-point list into an array one entry longer with (0.84, 0.74) inserted in x order. Inside that
 * same block, mRgbCurve gets its points. Each curve lists x from 1 down to 0 with ys matched by
 * index.
 */
package app.bokeh.filters;

import android.graphics.Bitmap;

import app.curve.core.BitmapPixels;

import app.curve.core.CurveChannelPoints;
import app.curve.core.CurveFilter;

public class GothamFilter  {

    /**
     * Makes a single CurveFilter pass. The array given to setCurves holds mRgbCurve, mRedCurve and
     * mGreenCurve in that order.
     */
    public Bitmap apply(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        CurveFilter curveFilter = new CurveFilter();
        int[] px = BitmapPixels.argb(bitmap);

        // xArr and yArr are the two-point list the block below copies, x in ascending order.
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
            // midIndex stays -1 until the point is placed. Testing it in the loop keeps the point
            // from being inserted twice.
            int midIndex = -1;
            int i = 0;
            // i indexes the source and j the copy. After the insertion, j runs one ahead of i.
            int j = 0;
            float[] xs = new float[xArr.length + 1];
            float[] ys = new float[yArr.length + 1];

            for (; i < xArr.length; ++i, ++j) {
                // Strict > places 0.84 before the first larger value. For xArr {0, 1}: slot 0 gets
                // 0; at i = 1 the value 1 exceeds 0.84, so slot 1 gets 0.84 and slot 2 gets 1.
                if ((midIndex == -1) && (xArr[i] > 0.840000f)) {
                    midIndex = j;
                    xs[j] = 0.840000f;
                    ys[j] = 0.740000f;
                    // This extra step shifts every later source value one slot to the right.
                    ++j;
                }
                xs[j] = xArr[i];
                ys[j] = yArr[i];
            }
            // Reached only when no x exceeds 0.84. j then equals xArr.length, the last slot, so
            // the point is appended.
            if (midIndex == -1) {
                xs[j] = 0.840000f;
                ys[j] = 0.740000f;
            }
            // mRgbCurve is declared outside this block, so its points set here are still used by
            // setCurves below.
            mRgbCurve.xs = new float[]{
                    1f, 0.940000f, 0.880000f,
                    0.750000f, 0.640000f,
                    0.550000f, 0.500000f, 0.360000f, 0.250000f, 0.060000f, 0f
            };
            // Eleven y values pair with the eleven x values. Every inner point has y below x; for
            // example, 0.5 pairs with 0.26.
            mRgbCurve.ys = new float[]{
                    1f, 0.920000f, 0.840000f,
                    0.650000f, 0.450000f, 0.330000f,
                    0.260000f, 0.160000f, 0.100000f, 0.010000f, 0f
            };
        }

        //Red
        mRedCurve.xs = new float[]{
                1f, 0.940000f, 0.880000f,
                0.750000f, 0.640000f, 0.550000f,
                0.500000f, 0.360000f, 0.250000f, 0.060000f, 0f
        };
        // These arrays are separate from mRgbCurve's but hold the same values, so editing one
        // curve leaves the other unchanged.
        mRedCurve.ys = new float[]{
                1f, 0.920000f, 0.840000f,
                0.650000f, 0.450000f, 0.330000f,
                0.260000f, 0.160000f, 0.100000f, 0.010000f, 0f
        };

        // Green
        mGreenCurve.xs = new float[]{
                1f, 0.940000f, 0.880000f,
                0.750000f, 0.640000f, 0.550000f,
                0.500000f, 0.360000f, 0.250000f, 0.060000f, 0f
        };
        // Green differs from red only in ys. At x = 0.06 it already reaches 0, and its ends stay
        // at (1, 1) and (0, 0).
        mGreenCurve.ys = new float[]{
                1f, 0.890000f, 0.770000f,
                0.590000f, 0.490000f, 0.390000f,
                0.350000f, 0.190000f, 0.090000f, 0f, 0f
        };

        // CurveFilter receives only positions in this array, so swapping entries changes the
        // result even if the points stay the same.
        curveFilter.setCurves(
                new CurveChannelPoints[] {
                        mRgbCurve,
                        mRedCurve,
                        mGreenCurve
                }
        );

        // px now refers to the array apply returned, not to the one BitmapPixels.argb produced.
        px = curveFilter.apply(px, width, height);

        // Stride equals width. px must hold at least width * height values, or createBitmap
        // throws.
        return Bitmap.createBitmap(px, 0, width, width, height,
                Bitmap.Config.ARGB_8888);
    }

}

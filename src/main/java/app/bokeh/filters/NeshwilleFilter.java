/*
 * Recolours a bitmap with one per-channel tone-curve pass: it reads the pixels, fills three
 * CurveChannelPoints with fixed points, hands them to a CurveFilter and builds a new ARGB_8888
 * bitmap from the mapped array. CurveFilter maps curves[0], [1] and [2] to red, green and blue, so
 * here mRgbCurve shapes red, mRedCurve green and mGreenCurve blue. The input bitmap is only read.
 */
package app.bokeh.filters;

import android.graphics.Bitmap;

import app.curve.core.BitmapPixels;

import app.curve.core.CurveChannelPoints;
import app.curve.core.CurveFilter;

public class NeshwilleFilter  {

    /**
     * Makes one CurveFilter pass with mRgbCurve, mRedCurve and mGreenCurve in that array order.
     */
    public Bitmap apply(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        CurveFilter curveFilter = new CurveFilter();
        // Row-by-row ARGB pixels, width * height of them; px is later replaced by the filter's
        // output array.
        int[] px = BitmapPixels.argb(bitmap);


        // The default end points (0, 0) and (1, 1) that the insertion block below works on.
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
            int midIndex = -1;
            int i = 0;
            int j = 0;
            float[] xs = new float[xArr.length + 1];
            float[] ys = new float[yArr.length + 1];

            // With xArr {0, 1}: at i = 0 nothing is inserted and xs[0] = 0; at i = 1, 1 > 0.84, so
            // (0.84, 0.74) goes to index 1 and j moves on, giving xs {0, 0.84, 1} and ys {0, 0.74,
            // 1}.
            for (; i < xArr.length; ++i, ++j) {
                if ((midIndex == -1) && (xArr[i] > 0.840000f)) {
                    midIndex = j;
                    xs[j] = 0.840000f;
                    ys[j] = 0.740000f;
                    ++j;
                }
                xs[j] = xArr[i];
                ys[j] = yArr[i];
            }
            // Reached only when no x exceeds 0.84, so the point is appended as the last entry.
            if (midIndex == -1) {
                xs[j] = 0.840000f;
                ys[j] = 0.740000f;
            }
            // mRgbCurve is declared before this block, so the points set here survive it and reach
            // setCurves.
            mRgbCurve.xs = new float[]{
                    1f,
                    0.750000f, 0.640000f, 0.550000f, 0.500000f,
                    0.360000f, 0.250000f, 0.130000f, 0.060000f, 0f
            };
            // Ten y values pair with ten x values. The lowest point is (0, 0.17), so input 0 maps
            // to 0.17, not 0.
            mRgbCurve.ys = new float[]{
                    1f,
                    0.960000f, 0.930000f, 0.890000f, 0.850000f,
                    0.740000f, 0.580000f, 0.360000f, 0.260000f, 0.170000f
            };
        }

        //Red
        mRedCurve.xs = new float[]{
                1f, 0.750000f,
                0.640000f, 0.550000f, 0.500000f, 0.360000f, 0.250000f, 0.130000f,
                0.060000f, 0f
        };
        // Red runs from 0.76 at x = 1 down to 0.14 at x = 0, so it never reaches either 0 or 1.
        mRedCurve.ys = new float[]{
                0.760000f,
                0.720000f, 0.670000f, 0.620000f, 0.570000f, 0.430000f, 0.310000f,
                0.180000f, 0.150000f, 0.140000f
        };

        // Green
        mGreenCurve.xs = new float[]{
                1f, 0.750000f, 0.640000f, 0.550000f, 0.500000f, 0.360000f, 0.250000f, 0.130000f,
                0.060000f, 0f
        };
        // Green stays at 0.27 for every x from 0.25 down to 0. Its highest value is 0.49, at x =
        // 1.
        mGreenCurve.ys = new float[]{
                0.490000f, 0.460000f, 0.430000f, 0.400000f, 0.380000f, 0.320000f, 0.270000f,
                0.270000f, 0.270000f, 0.270000f
        };

        // perChannel keeps its default true, so array position alone picks the channel each curve
        // maps.
        curveFilter.setCurves(
                new CurveChannelPoints[] {
                        mRgbCurve,
                        mRedCurve,
                        mGreenCurve
                }
        );

        // With perChannel true, apply needs all three curves and returns a new array of width *
        // height pixels with alpha unchanged.
        px = curveFilter.apply(px, width, height);
        // Stride equals width. px must hold at least width * height values, or createBitmap
        // throws.
        return Bitmap.createBitmap(px, 0, width, width, height,
                Bitmap.Config.ARGB_8888);
    }

}

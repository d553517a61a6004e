/*
 * Builds a tone-curved copy of a bitmap: its pixels are read as ARGB ints and passed to a
 * CurveFilter along with three point curves, and the array it returns becomes a new ARGB_8888
 * bitmap of the same size. A private helper copies a sorted list of x values into a new array one
 * entry longer, with one extra point placed in order. It is called once, on a two-point list,
 * before the curves are set. Each call builds its own filter and point objects, so calls share no
 * state.
 */
package app.bokeh.filters;

import android.graphics.Bitmap;

import app.curve.core.CurveChannelPoints;
import app.curve.core.CurveFilter;

import app.curve.core.BitmapPixels;

/**
 * Class which contains the effect data required to apply one of the effects.
 */

public class BrannanFilter {
    /**
     * Returns a new ARGB_8888 bitmap of the same width and height, built from three point curves.
     */
    public Bitmap applyToneCurve(Bitmap srcImg) {
        // Height and width are read once and used for both the filter pass and the output bitmap,
        // so the two always match.
        int height = srcImg.getHeight();
        int width = srcImg.getWidth();
        CurveFilter filter = new CurveFilter();
        int[] pixels = BitmapPixels.argb(srcImg);
        float[] inputPoints = new float[]{0, 1};
        float[] RYellowPoints = new float[]{0, 1};

// Find index of red point in the inputPoints array, on which we start the modification
        float[] middleImage = fill(inputPoints, RYellowPoints, 0.84f, 0.74f);

        CurveChannelPoints RYChannelPoints = new CurveChannelPoints();
        CurveChannelPoints GChannelPoints = new CurveChannelPoints();
        CurveChannelPoints BChannelPoints = new CurveChannelPoints();

        // Twelve points listed from x = 1 down to 0. The two lowest, x = .07 and x = 0, both have
        // y = .2, which gives a flat segment at the bottom.
        RYChannelPoints.xs = new float[]{1f, .91f, .88f, .75f, .65f, .55f, .5f, .36f, .23f, .13f, .07f, 0f};
        RYChannelPoints.ys = new float[]{1f, .96f, 1f, .96f, .88f, .73f, .67f, .47f, .33f, .27f, .2f, .2f};

        GChannelPoints.xs = new float[]{1f, .96f, .88f, .75f, .65f, .5f, .36f, .25f, .13f, .06f, 0f};
        GChannelPoints.ys = new float[]{.99f, .97f, .94f, .89f, .83f, .71f, .45f, .23f, .07f, .01f, 0f};

        BChannelPoints.xs = new float[]{1f, .96f, .88f, .75f, .65f, .55f, .50f, .36f, .24f, .06f, 0f};
        BChannelPoints.ys = new float[]{.88f, .88f, .85f, .75f, .71f, .60f, .56f, .43f, .30f, .20f, .19f};

        // Position in this array is the only thing CurveFilter receives about each curve; the
        // variable names do not reach it.
        filter.setCurves(new CurveChannelPoints[]{RYChannelPoints, GChannelPoints, BChannelPoints});
        // The filter returns a separate array; that array, not pixels, becomes the new bitmap.
        int[] resultRGB = filter.apply(pixels, width, height);
        // The stride equals width, so resultRGB is read as rows packed back to back and must hold
        // at least width × height values.
        return Bitmap.createBitmap(resultRGB, 0, width, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Returns a copy of inputPoints one entry longer, with x inserted before the first value
     * greater than x, or appended if there is none. For {0, 1} and x = .84 the result is {0, .84,
     * 1}. A value equal to x stays ahead of it. RYellowPoints needs at least inputPoints.length
     * entries.
     */
    private float[] fill(float[] inputPoints, float[] RYellowPoints, float x, float y) {
        // l holds the output index where (x, y) was placed. It stays -1 until then, which also
        // stops the point from being inserted twice.
        int i, j, l;
        l = -1;
        // init output arrays
        float[] result = new float[inputPoints.length + 1];
        float[] resultY = new float[inputPoints.length + 1];

        // i walks the input and j the output. Once the point is in, j runs one ahead of i. Tracing
        // {0, 1} with x = .84: 0 is copied to slot 0; at i = 1 the value 1 exceeds .84, so .84
        // goes to slot 1 and 1 to slot 2.
        for (i = 0, j = 0; i < inputPoints.length; ++i, ++j) {
            if ((l == -1) && inputPoints[i] > x) {
                // Insert in the output the red point (x,y)
                l = j;
                result[j] = x;
                resultY[j] = y;
                // This extra step moves every later input value one slot to the right.
                ++j;
            }
            result[j] = inputPoints[i];
            resultY[j] = RYellowPoints[i];
        }

        // If the red point has to be inserted in the last position
        if (l == -1) {
            result[j] = x;
            resultY[j] = y;
        }

        return result;
    }

}

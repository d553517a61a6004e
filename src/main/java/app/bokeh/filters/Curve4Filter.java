/*
 * Maps a bitmap's ARGB pixels through three point curves in a single CurveFilter pass and returns
 * the result as a new ARGB_8888 bitmap of the same size. The curves are listed from x = 1 down to
 * 0, with ys matched by index.
 */
package app.bokeh.filters;

import android.graphics.Bitmap;

import app.curve.core.CurveChannelPoints;
import app.curve.core.CurveFilter;

import app.curve.core.BitmapPixels;

public class Curve4Filter {
    public Bitmap applyToneCurve(Bitmap srcImg) {
        int height = srcImg.getHeight();
        int width = srcImg.getWidth();
        CurveFilter filter = new CurveFilter();
        int[] pixels = BitmapPixels.argb(srcImg);

        CurveChannelPoints RYChannelPoints = new CurveChannelPoints();
        CurveChannelPoints GreenChannelPoints = new CurveChannelPoints();
        CurveChannelPoints BluChannelPoints = new CurveChannelPoints();

        // The first two curves differ only in their inner points: (.73, .82) and (.27, .18) here,
        // against (.77, .85) and (.27, .25) for green.
        RYChannelPoints.xs = new float[]{1f, .73f, .27f, 0};
        RYChannelPoints.ys = new float[]{1f, .82f, .18f, 0};

        GreenChannelPoints.xs = new float[]{1f, .77f, .27f, 0};
        GreenChannelPoints.ys = new float[]{1f, .85f, .25f, 0};

        // Blue's upper inner point (.84, .83) lies almost on the line y = x.
        BluChannelPoints.xs = new float[]{1f, .84f, .11f, 0};
        // The two lowest points share y = .14, a flat stretch from x = 0 to .11.
        BluChannelPoints.ys = new float[]{1f, .83f, .14f, .14f};


        // Array position alone tells CurveFilter which slot each curve fills; reordering the
        // entries changes the result.
        filter.setCurves(new CurveChannelPoints[]{RYChannelPoints, GreenChannelPoints, BluChannelPoints});
        int[] resultRGB = filter.apply(pixels, width, height);
        // The stride equals width, so resultRGB needs at least width × height values.
        return Bitmap.createBitmap(resultRGB, 0, width, width, height, Bitmap.Config.ARGB_8888);
    }
}

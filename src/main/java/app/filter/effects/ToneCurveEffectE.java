package app.filter.effects;

import android.graphics.Bitmap;

import app.curves.processing.core.CurveChannelPoints;
import app.curves.processing.core.CurveFilter;

import com.google.android.gms.internal.ads.zzdto;

public class ToneCurveEffectE {
    public Bitmap applyToneCurve(Bitmap srcImg) {
        int height = srcImg.getHeight();
        int width = srcImg.getWidth();
        CurveFilter filter = new CurveFilter();
        int[] pixels = zzdto.a(srcImg);

        CurveChannelPoints RYChannelPoints = new CurveChannelPoints();
        CurveChannelPoints GreenChannelPoints = new CurveChannelPoints();
        CurveChannelPoints BluChannelPoints = new CurveChannelPoints();

        RYChannelPoints.xPoints = new float[]{1f, .7f, .27f, 0};
        RYChannelPoints.yPoints = new float[]{1f, .89f, .18f, 0};

        GreenChannelPoints.xPoints = new float[]{1f, .77f, .26f, 0};
        // (.77, .5) lies well below the line y = x, while (.26, .32) lies slightly above it.
        GreenChannelPoints.yPoints = new float[]{1f, .5f, .32f, 0};

        BluChannelPoints.xPoints = new float[]{1f, 0};
        // Two points only: y runs from .09 at x = 0 to .86 at x = 1.
        BluChannelPoints.yPoints = new float[]{.86f, .09f};


        filter.setCurves(new CurveChannelPoints[]{RYChannelPoints, GreenChannelPoints, BluChannelPoints});
        int[] resultRGB = filter.apply(pixels, width, height);
        // The stride equals width, so rows are read packed back to back.
        return Bitmap.createBitmap(resultRGB, 0, width, width, height, Bitmap.Config.ARGB_8888);
    }
}

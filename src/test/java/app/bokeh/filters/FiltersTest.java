/*
 * Runs the edit-screen filters under Robolectric on a 256 by 1 grey ramp and checks width, alpha
 * and that pixels change, then pins exact channel values for Curve3Filter and BurnFilter.
 */
package app.bokeh.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.filter.effects.FadeCurveFilter;
import app.filter.effects.HighContrastCurveFilter;
import app.filter.effects.VintageCurveFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FiltersTest {

    /** A grey ramp from 0 to 255 with the given alpha. */
    private static Bitmap ramp(int alpha) {
        // Pixel v has red, green and blue all equal to v, so a pixel's index equals its input
        // value.
        Bitmap bitmap = Bitmap.createBitmap(256, 1, Bitmap.Config.ARGB_8888);
        for (int v = 0; v < 256; v++) {
            bitmap.setPixel(v, 0, Color.argb(alpha, v, v, v));
        }
        return bitmap;
    }

    @Test
    public void everyEditScreenFilterMapsThePixelsAndKeepsSizeAndAlpha() {
        Bitmap ramp = ramp(128);
        // Every filter gets the same input; width is the only size checked, as the ramp has a
        // single row.
        Bitmap[] outputs = {new BrannanFilter().applyToneCurve(ramp), new BurnFilter().applyToneCurve(ramp),
                new Curve1Filter().applyToneCurve(ramp), new Curve2Filter().applyToneCurve(ramp),
                new Curve3Filter().applyToneCurve(ramp), new Curve4Filter().applyToneCurve(ramp),
                new Curve6Filter().applyToneCurve(ramp), new Curve7Filter().applyToneCurve(ramp),
                new Curve10Filter().applyToneCurve(ramp), new Curve11Filter().applyToneCurve(ramp),
                new GothamFilter().apply(ramp), new GreenworldFilter().apply(ramp), new HollywoodFilter().apply(ramp),
                new NeshwilleFilter().apply(ramp), new WintageFilter().apply(ramp), new GoldrushFilter().apply(ramp),
                new LordKelvinFilter().apply(ramp), new FadeCurveFilter().apply(ramp),
                new HighContrastCurveFilter().apply(ramp), new VintageCurveFilter().apply(ramp)};
        for (Bitmap out : outputs) {
            assertEquals(256, out.getWidth());
            int changed = 0;
            for (int v = 0; v < 256; v++) {
                // Alpha 128 rather than 255 shows that filters carry alpha through instead of
                // forcing it opaque.
                assertEquals(128, Color.alpha(out.getPixel(v, 0)));
                changed += out.getPixel(v, 0) != ramp.getPixel(v, 0) ? 1 : 0;
            }
            // One differing pixel is enough; a filter that returned its input unchanged would fail
            // here.
            assertNotEquals(0, changed);
        }
    }

    @Test
    public void curve3FilterFollowsItsCurvesPerChannel() {
        Bitmap out = new Curve3Filter().applyToneCurve(ramp(255));
        // Blue runs straight from .09 at 0 to .86 at 1; red passes through (0, 0) and (1, 1).
        assertEquals(23, Color.blue(out.getPixel(0, 0)));
        // Pixel 51 is t = 0.2: 0.09 + 0.2 × 0.77 = 0.244, and 0.244 × 255 = 62.2, which rounds to
        // 62.
        assertEquals(62, Color.blue(out.getPixel(51, 0)));
        assertEquals(219, Color.blue(out.getPixel(255, 0)));
        assertEquals(0, Color.red(out.getPixel(0, 0)));
        assertEquals(255, Color.red(out.getPixel(255, 0)));
    }

    @Test
    public void burnFilterMapsEachChannelThroughItsOwnCurveThenTheComposite() {
        // Pixel 51 of the ramp is grey 51, input 0.2 on every channel.
        int pixel = new BurnFilter().applyToneCurve(ramp(255)).getPixel(51, 0);
        // At .2: red through red-yellow, green and blue through their own, then all three through R.
        assertEquals(73, Color.red(pixel));
        assertEquals(56, Color.green(pixel));
        assertEquals(26, Color.blue(pixel));
    }
}

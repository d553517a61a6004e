/*
 * Checks CurveFilter on hand-built pixels: per-channel and shared mapping, independence from point
 * order, clamping and flat ends. Two-point curves are straight lines, which keeps the expected
 * bytes easy to work out.
 */
package app.curve.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CurveFilterTest {

    private static CurveChannelPoints curve(float[] xs, float[] ys) {
        CurveChannelPoints points = new CurveChannelPoints();
        points.xs = xs;
        points.ys = ys;
        return points;
    }

    /**
     * Listed high x first, as the filters list theirs, so every case also goes through the sort.
     */
    private static final CurveChannelPoints INVERT = curve(new float[] {1f, 0f}, new float[] {0f, 1f});
    private static final CurveChannelPoints IDENTITY = curve(new float[] {1f, 0f}, new float[] {1f, 0f});
    /**
     * A flat 0.5 line: every input maps to round(127.5) = 128, which is 0x80.
     */
    private static final CurveChannelPoints HALF = curve(new float[] {1f, 0f}, new float[] {.5f, .5f});

    private static int[] apply(CurveFilter filter, int... argb) {
        return filter.apply(argb, argb.length, 1);
    }

    @Test
    public void perChannelMapsRedGreenBlueByTheirOwnCurvesAndKeepsAlpha() {
        CurveFilter filter = new CurveFilter();
        filter.setCurves(new CurveChannelPoints[] {INVERT, IDENTITY, HALF});
        // Red 0x20 (32) inverts to 223 (0xDF), green 0x40 stays, blue 0x60 goes to 0x80, and alpha
        // 0x80 stays.
        assertArrayEquals(new int[] {0x80DF4080}, apply(filter, 0x80204060));
    }

    @Test
    public void withoutPerChannelTheFirstCurveMapsAllThree() {
        CurveFilter filter = new CurveFilter();
        filter.setCurves(new CurveChannelPoints[] {INVERT, IDENTITY, HALF});
        filter.perChannel = false;
        // All three go through INVERT: 0x20 to 0xDF, 0x40 (64) to 191 (0xBF), 0x60 (96) to 159
        // (0x9F).
        assertArrayEquals(new int[] {0xFFDFBF9F}, apply(filter, 0xFF204060));
    }

    @Test
    public void pointsInAnyOrderGiveTheSameCurveThroughThem() {
        CurveFilter sorted = new CurveFilter();
        sorted.setCurves(new CurveChannelPoints[] {curve(new float[] {0f, .2f, .6f, 1f}, new float[] {0f, .8f, .7f, 1f})});
        sorted.perChannel = false;
        CurveFilter shuffled = new CurveFilter();
        shuffled.setCurves(new CurveChannelPoints[] {curve(new float[] {.6f, 1f, 0f, .2f}, new float[] {.7f, 1f, 0f, .8f})});
        shuffled.perChannel = false;
        int[] ramp = new int[256];
        for (int v = 0; v < 256; v++) {
            ramp[v] = 0xFF000000 | v << 16 | v << 8 | v;
        }
        int[] out = apply(sorted, ramp);
        assertArrayEquals(out, apply(shuffled, ramp));
        // Input 51 is t = 0.2, a knot, so it gives 0.8 × 255 = 204.
        assertEquals(204, out[51] & 0xFF);
        assertEquals(0, out[0] & 0xFF);
        assertEquals(255, out[255] & 0xFF);
    }

    @Test
    public void valuesStayInRangeAndAreFlatPastTheEndPoints() {
        CurveFilter overshoot = new CurveFilter();
        // The spike to 1 at x = 0.1 and back to 0 can make the spline overshoot; the clamp keeps
        // each channel a single byte, so the three stay equal and alpha stays 0xFF.
        overshoot.setCurves(new CurveChannelPoints[] {curve(new float[] {0f, .1f, .2f, 1f}, new float[] {0f, 1f, 0f, 0f})});
        overshoot.perChannel = false;
        for (int v = 0; v < 256; v++) {
            int p = apply(overshoot, 0xFF000000 | v << 16 | v << 8 | v)[0];
            assertEquals(p & 0xFF, (p >> 8) & 0xFF);
            assertEquals(p & 0xFF, (p >> 16) & 0xFF);
            assertEquals(0xFF, p >>> 24);
        }
        CurveFilter narrow = new CurveFilter();
        narrow.setCurves(new CurveChannelPoints[] {curve(new float[] {.8f, .2f}, new float[] {.6f, .3f})});
        narrow.perChannel = false;
        // Black is t = 0, left of x = 0.2, so it takes 0.3: round(76.5) = 77, 0x4D. White is past
        // 0.8 and takes 0.6: 153, 0x99.
        assertArrayEquals(new int[] {0xFF4D4D4D, 0xFF999999}, apply(narrow, 0xFF000000, 0xFFFFFFFF));
    }
}

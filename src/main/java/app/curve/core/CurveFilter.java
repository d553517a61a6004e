/*
 * Turns each curve into a 256-entry lookup table, then maps every pixel's red, green and blue
 * bytes through the tables in one loop. Tables are rebuilt on every apply, so changing curves or
 * perChannel between calls takes effect on the next call.
 */
package app.curve.core;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Maps ARGB pixels through tone curves. Each curve becomes a 0..255 table from a natural cubic
 * spline through its points. With perChannel, curves[0], [1] and [2] map red, green and blue;
 * without it, curves[0] maps all three. Alpha is kept.
 */
public class CurveFilter {
    public CurveChannelPoints[] curves;
    public boolean perChannel = true;

    public void setCurves(CurveChannelPoints[] curves) {
        this.curves = curves;
    }

    public int[] apply(int[] argb, int width, int height) {
        // curves[0] must exist, and with perChannel curves[1] and [2] too; otherwise the index
        // throws.
        int[] red = table(curves[0]);
        // Without perChannel the red table is reused for green and blue, so any further curves in
        // the array are ignored.
        int[] green = perChannel ? table(curves[1]) : red;
        int[] blue = perChannel ? table(curves[2]) : red;
        int[] out = new int[width * height];
        for (int i = 0; i < out.length; i++) {
            int p = argb[i];
            // Alpha keeps its bits; each colour byte is an index into its table. With INVERT as
            // red, 0x20 (32) maps to 223 (0xDF).
            out[i] = (p & 0xFF000000) | (red[(p >> 16) & 0xFF] << 16)
                    | (green[(p >> 8) & 0xFF] << 8) | blue[p & 0xFF];
        }
        return out;
    }

    /** The curve's values at 0..255, from the points sorted by x; flat past the end points. */
    private static int[] table(CurveChannelPoints points) {
        final float[] xs = points.xs;
        // Sorting indices, not the values, keeps each x with its y.
        Integer[] order = new Integer[xs.length];
        for (int i = 0; i < order.length; i++) {
            order[i] = i;
        }
        Arrays.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return Float.compare(xs[a], xs[b]);
            }
        });
        int n = order.length;
        double[] x = new double[n];
        double[] y = new double[n];
        for (int i = 0; i < n; i++) {
            x[i] = xs[order[i]];
            y[i] = points.ys[order[i]];
        }
        double[] m = secondDerivatives(x, y);
        int[] table = new int[256];
        // k only moves forward because t grows with v, so the 256 lookups walk the segments once.
        int k = 0;
        for (int v = 0; v < 256; v++) {
            double t = v / 255.0;
            double value;
            if (t <= x[0]) {
                value = y[0];
            } else if (t >= x[n - 1]) {
                value = y[n - 1];
            } else {
                while (t > x[k + 1]) {
                    k++;
                }
                double h = x[k + 1] - x[k];
                double a = (x[k + 1] - t) / h;
                double b = (t - x[k]) / h;
                value = a * y[k] + b * y[k + 1]
                        + ((a * a * a - a) * m[k] + (b * b * b - b) * m[k + 1]) * h * h / 6;
            }
            // Clamping holds spline overshoot inside 0..255, so a table entry never spills into
            // another channel's bits; a value of 0.5 gives round(127.5) = 128.
            table[v] = (int) Math.max(0, Math.min(255, Math.round(value * 255)));
        }
        return table;
    }

    /** Second derivatives of the natural cubic spline through (x, y), by the tridiagonal sweep. */
    private static double[] secondDerivatives(double[] x, double[] y) {
        int n = x.length;
        double[] m = new double[n];
        double[] u = new double[n];
        for (int i = 1; i < n - 1; i++) {
            // xs must be distinct: equal neighbours make a zero divisor here and in the segment
            // width h.
            double sig = (x[i] - x[i - 1]) / (x[i + 1] - x[i - 1]);
            double p = sig * m[i - 1] + 2;
            m[i] = (sig - 1) / p;
            double d = (y[i + 1] - y[i]) / (x[i + 1] - x[i]) - (y[i] - y[i - 1]) / (x[i] - x[i - 1]);
            u[i] = (6 * d / (x[i + 1] - x[i - 1]) - sig * u[i - 1]) / p;
        }
        // m[0] stays 0 from the array default and m[n - 1] is set to 0, the natural end
        // conditions; with two points the curve is a straight line.
        m[n - 1] = 0;
        for (int i = n - 2; i >= 0; i--) {
            m[i] = m[i] * m[i + 1] + u[i];
        }
        return m;
    }
}

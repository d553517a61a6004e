/*
 * Holds a tone curve's x and y points as two parallel float arrays that CurveFilter reads.
 */
package app.curve.core;

/**
 * The points of one tone curve. xs and ys pair up by index and lie in 0..1; the filters list
 * them from x = 1 down to 0, and CurveFilter sorts them by x.
 */
public class CurveChannelPoints {
    public float[] xs;
    public float[] ys;
}

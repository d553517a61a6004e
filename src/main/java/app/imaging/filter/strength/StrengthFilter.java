/*
 * Multiplies each colour byte of every pixel by strength and rounds; alpha bits are copied as they
 * are. With strength 0.5, 0xFF becomes round(127.5) = 128.
 */
package app.imaging.filter.strength;

/**
 * Scales every colour channel of ARGB pixels by strength (0..1, from the intensity slider);
 * alpha is kept. The callers set enabled to false; the pixel work does not depend on it.
 */
public class StrengthFilter {
    public float strength = 1f;
    public boolean enabled = true;

    public int[] apply(int[] argb, int width, int height) {
        // out has width * height entries, and argb must be at least that long.
        int[] out = new int[width * height];
        for (int i = 0; i < out.length; i++) {
            int p = argb[i];
            int r = Math.round(((p >> 16) & 0xFF) * strength);
            int g = Math.round(((p >> 8) & 0xFF) * strength);
            int b = Math.round((p & 0xFF) * strength);
            out[i] = (p & 0xFF000000) | (r << 16) | (g << 8) | b;
        }
        return out;
    }
}

/*
 * Checks StrengthFilter's per-byte scaling at strengths 0.5 and 0, and that alpha is untouched.
 */
package app.imaging.filter.strength;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class StrengthFilterTest {
    @Test
    public void scalesEachColourChannelAndKeepsAlpha() {
        StrengthFilter filter = new StrengthFilter();
        filter.strength = .5f;
        filter.enabled = false;
        // 0xFF × 0.5 rounds to 0x80, 0xC8 (200) to 0x64 and 0x20 to 0x10; enabled false does not
        // stop the scaling.
        assertArrayEquals(new int[] {0x80806410, 0xFF000000}, filter.apply(new int[] {0x80FFC820, 0xFF000000}, 1, 2));
        filter.strength = 0f;
        assertArrayEquals(new int[] {0x80000000}, filter.apply(new int[] {0x80FFC820}, 1, 1));
    }
}

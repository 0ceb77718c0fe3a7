/*
 * Stand-in for kotlin-stdlib internal random pick in a range (app.util.AppHelpers.randomInRange); no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package randoms;

import ranges.IntBounds;

public final class RandomSource {
    private RandomSource() {
    }

    public static int nextIntIn(IntBounds range) {
        if (range.last < range.first) {
            throw new IllegalArgumentException("Cannot get random in empty range: " + range.first + ".." + range.last);
        }
        return range.first + new java.util.Random().nextInt(range.last - range.first + 1);
    }
}

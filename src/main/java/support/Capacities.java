package support;

import kotlin.collections.MapsKt;

/**
 * Hash-collection capacity for an expected size (Kotlin's mapCapacity).
 */
public final class Capacities {

    private Capacities() {
    }

    public static int mapCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}

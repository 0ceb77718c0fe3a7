package collect;

import java.util.Collections;

/**
 * Stand-in for Guava's RegularImmutableSet.EMPTY (package-private in Guava): the empty
 * unmodifiable set.
 */
public final class RegularImmutableSet {
    public static final ImmutableSet<Object> EMPTY = new ImmutableSet<>(Collections.emptySet());

    private RegularImmutableSet() {
    }
}

package collect;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the Guava ImmutableSet internals that the hand-written Hilt components inline
 * (construct, chooseTableSize and FLAGS are package-private in Guava, and Guava is not a runtime
 * dependency of the app). An unmodifiable set in insertion order.
 */
public class ImmutableSet<E> extends AbstractSet<E> {
    public static final int FLAGS = 0;
    private static final int MAX_TABLE_SIZE = 1 << 30;

    private final Set<E> elements;

    ImmutableSet(Set<E> elements) {
        this.elements = Collections.unmodifiableSet(elements);
    }

    @SafeVarargs
    public static <E> ImmutableSet<E> construct(int n, E... elements) {
        return new ImmutableSet<>(new LinkedHashSet<>(Arrays.asList(elements).subList(0, n)));
    }

    /** A power-of-two table size that keeps the load factor at or below 0.7. */
    public static int chooseTableSize(int setSize) {
        setSize = Math.max(setSize, 2);
        if (setSize < 751619276) {
            int tableSize = Integer.highestOneBit(setSize - 1) << 1;
            while (tableSize * 0.7 < setSize) {
                tableSize <<= 1;
            }
            return tableSize;
        }
        return MAX_TABLE_SIZE;
    }

    @Override
    public Iterator<E> iterator() {
        return elements.iterator();
    }

    @Override
    public int size() {
        return elements.size();
    }
}

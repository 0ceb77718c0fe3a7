package collect;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Guava RegularImmutableMap internals that the hand-written Hilt view-model map
 * inlines (package-private in Guava, and Guava is not a runtime dependency of the app). Keys sit
 * at even indices of the flat array and their values at the next odd index; the hash table built
 * by the caller is kept only as given.
 */
public final class RegularImmutableMap<K, V> extends AbstractMap<K, V> {
    private final Map<K, V> entries;

    @SuppressWarnings("unchecked")
    public RegularImmutableMap(Object hashTable, Object[] alternatingKeysAndValues, int size) {
        Map<K, V> map = new LinkedHashMap<>();
        for (int i = 0; i < size; i++) {
            map.put((K) alternatingKeysAndValues[2 * i], (V) alternatingKeysAndValues[2 * i + 1]);
        }
        this.entries = Collections.unmodifiableMap(map);
    }

    public static IllegalArgumentException duplicateKeyException(Object key, Object value, Object[] alternatingKeysAndValues, int previousKeyIndex) {
        return new IllegalArgumentException("Multiple entries with same key: " + key + "=" + value + " and "
                + alternatingKeysAndValues[previousKeyIndex] + "=" + alternatingKeysAndValues[previousKeyIndex ^ 1]);
    }

    /** Guava's hash spreader (Hashing.smear). */
    public static int smear(int hashCode) {
        return (int) (0x1b873593L * Integer.rotateLeft((int) (hashCode * 0xcc9e2d51L), 15));
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return entries.entrySet();
    }
}

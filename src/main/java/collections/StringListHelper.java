package collections;

import java.util.List;

import kotlin.collections.ArraysKt;

/**
 * Array-to-list helper (kotlin ArraysKt.toList) under the name the app's screens use.
 */
public final class StringListHelper {
    private StringListHelper() {
    }

    public static List<String> toList(String[] array) {
        return ArraysKt.toList(array);
    }
}

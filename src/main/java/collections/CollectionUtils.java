package collections;

/**
 * Kotlin's joinToString for a list, under the name ApplicationSettingsKt imports.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static String join(Iterable<?> items, String separator) {
        return android.text.TextUtils.join(separator, items);
    }
}

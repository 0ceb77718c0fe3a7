package utils;

/**
 * String replace under the name the app's screens use.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static String replace(String text, String target, String replacement) {
        return text.replace(target, replacement);
    }
}

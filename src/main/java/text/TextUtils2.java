package text;

/**
 * String joining under the names the app's screens use.
 */
public final class TextUtils2 {
    private TextUtils2() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String append(String first, String second) {
        return first + second;
    }
}

/*
 * Stand-in for Tink (com.google.crypto.tink) internal OutputPrefixType name; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package prefixes;

public final class PrefixTypeNames {
    private PrefixTypeNames() {
    }

    public static String nameOf(Object value) {
        return String.valueOf(value);
    }
}

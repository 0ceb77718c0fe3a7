/*
 * Stand-in for Tink (com.google.crypto.tink) internal OutputPrefixType ordinal; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package t;

public class g_2 {
    public static int b(int prefixType) {
        return prefixType;
    }
}

/*
 * Stand-in for Tink (com.google.crypto.tink) internal OutputPrefixType name; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package app.challenges;

public class k_2 {
    public static String a(int prefixType) {
        return String.valueOf(prefixType);
    }
}

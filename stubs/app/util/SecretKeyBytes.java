/*
 * Stand-in for Tink (com.google.crypto.tink) internal SecretBytes; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package app.util;

public class SecretKeyBytes {
    public static SecretKeyBytes copyOf(byte[] bytes) {
        return new SecretKeyBytes();
    }
}

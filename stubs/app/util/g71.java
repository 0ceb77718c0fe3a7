/*
 * Stand-in for Tink (com.google.crypto.tink) internal secret bytes; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package app.util;

public class g71 {
    public static Object c(byte[] bytes) {
        return bytes;
    }
}

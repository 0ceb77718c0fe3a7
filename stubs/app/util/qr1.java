/*
 * Stand-in for Tink (com.google.crypto.tink) internal AES-GCM variant; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package app.util;

public class qr1 {
    public static final qr1 b = new qr1();
    public static final qr1 c = new qr1();
    public static final qr1 d = new qr1();
}

/*
 * Stand-in for Tink (com.google.crypto.tink) internal AesGcmKey proto; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package app.util;

public class nw1 {
    public static nw1 B(Object value, wz1 registry) throws v02 {
        throw new v02();
    }

    public int y() {
        return 0;
    }

    public jz1 C() {
        return new jz1(new byte[0]);
    }
}

/*
 * Stand-in for Tink (com.google.crypto.tink) internal shaded protobuf InvalidProtocolBufferException; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package app.util;

public class v02 extends java.io.IOException {
    public v02() {
        super("Protocol message had invalid UTF-8.");
    }

    public static v02 d() {
        return new v02();
    }
}

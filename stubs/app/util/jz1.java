/*
 * Stand-in for Tink (com.google.crypto.tink) internal shaded protobuf ByteString; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package app.util;

public class jz1 {
    private final byte[] bytes;

    public jz1(byte[] bytes) {
        this.bytes = bytes;
    }

    public int h() {
        return bytes.length;
    }

    public int d(int index) {
        return bytes[index] & 0xff;
    }

    public byte[] c() {
        return bytes.clone();
    }
}

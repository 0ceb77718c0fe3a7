/*
 * Stand-in for Tink (com.google.crypto.tink) internal XChaCha20Poly1305Key proto; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package app.util;

public class ChaChaKeyProto {
    public static ChaChaKeyProto parseFrom(Object value, ProtoRegistry registry) throws InvalidProtoException {
        throw new InvalidProtoException();
    }

    public int version() {
        return 0;
    }

    public Bytes keyValue() {
        return new Bytes();
    }

    public static class Bytes {
        public byte[] toByteArray() {
            return new byte[0];
        }
    }
}

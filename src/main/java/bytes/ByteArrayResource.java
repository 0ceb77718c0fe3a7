package bytes;

import a3.x_2;

import java.util.Objects;

/**
 * Keeps the caller's array without copying, so later writes to it show through get() and b().
 */
public final class ByteArrayResource implements x_2<byte[]> {

    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        Objects.requireNonNull(bytes, "Argument must not be null");
        this.bytes = bytes;
    }

    @Override
    public final int b() {
        return bytes.length;
    }

    @Override
    public final Class<byte[]> c() {
        return byte[].class;
    }

    @Override
    public final byte[] get() {
        return bytes;
    }

    @Override
    public final void d() {
        // ignore
    }
}

package bytes;

import com.bumptech.glide.load.engine.Resource;

import java.util.Objects;

/**
 * Keeps the caller's array without copying, so later writes to it show through get() and getSize().
 */
public final class ByteArrayResource implements Resource<byte[]> {

    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        Objects.requireNonNull(bytes, "Argument must not be null");
        this.bytes = bytes;
    }

    @Override
    public final int getSize() {
        return bytes.length;
    }

    @Override
    public final Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public final byte[] get() {
        return bytes;
    }

    @Override
    public final void recycle() {
        // ignore
    }
}

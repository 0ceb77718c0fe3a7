package cache.key;

import java.security.MessageDigest;
import java.util.Objects;

import com.bumptech.glide.load.Key;

/**
 * A key that delegates {@link #equals(Object)}, {@link #hashCode()} and {@link #toString()}
 * to the wrapped object.
 */
public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(Object object) {
        // The wrapped object is never null after construction, so equals, hashCode, toString and
        // updateDiskCacheKey can call it without a check; a null argument throws NullPointerException
        // here.
        this.object = Objects.requireNonNull(object, "Argument must not be null");
    }

    @Override
    public final String toString() {
        return "ObjectKey{" + "object=" + object + '}';
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // The digest is built from toString, not from equals, so it only matches across instances
        // whose text form matches.
        messageDigest.update(object.toString().getBytes(Key.CHARSET));
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return object.hashCode();
    }
}

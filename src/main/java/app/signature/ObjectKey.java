package app.signature;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.Key;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * A simple key that allows any {@link Object} to be used as a part of a cache key.
 *
 * <p>Objects will be persisted by converting them to {@link String}s and using their bytes
 * as a part of the signature. Collisions between {@link
 * Object#toString()}s for different values of the given {@link Object} type will result in
 * collisions of cache entries.
 */
public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(@NonNull Object object) {
        this.object = Preconditions.checkNotNull(object);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The digest uses toString() while equals uses object.equals(): Integer 1 and String "1"
        // are unequal keys yet feed identical bytes.
        messageDigest.update(object.toString().getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash follows equals, both delegating to the wrapped object.
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" +
                "object=" + object +
                '}';
    }
}

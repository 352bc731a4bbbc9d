package app.signature;

import a3.j_2;
import d2.c_2;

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
public final class ObjectKey implements c_2 {
    public final Object object;

    public ObjectKey(@NonNull Object object) {
        this.object = j_2.d(object);
    }

    @Override
    public void a(@NonNull MessageDigest messageDigest) {
        // The digest uses toString() while equals uses object.equals(): Integer 1 and String "1"
        // are unequal keys yet feed identical bytes.
        messageDigest.update(object.toString().getBytes(c_2.a));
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

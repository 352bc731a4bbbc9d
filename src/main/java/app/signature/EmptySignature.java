package app.signature;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/** A key implementation that always returns the same hash for a given key. */
public final class EmptySignature implements Key {

    /**
     * equals is not overridden, so instances compare by identity; share this one.
     */
    public static final EmptySignature EMPTY = new EmptySignature();

    /** Returns an empty signature object. */
    public static EmptySignature getInstance() {
        return EMPTY;
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }

    /**
     * Adds no bytes, so the digest is left unchanged.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }
}

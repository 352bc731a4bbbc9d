/*
 * Caches a list of classes for each triple of data, resource and transcode class, keyed by Glide's
 * MultiClassKey. Lookups borrow one reusable key through an AtomicReference so they avoid
 * allocating. Puts always store a new key, because a stored key must not change.
 */
package registry;

import androidx.collection.ArrayMap;

import com.bumptech.glide.util.MultiClassKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class DecodePathCache {
    public final AtomicReference<MultiClassKey> reusableKey = new AtomicReference<>();
    public final ArrayMap<MultiClassKey, List<Class<?>>> cache =
            new ArrayMap<MultiClassKey, List<Class<?>>>();

    public List<Class<?>> get(Class<?> dataClass, Class<?> resourceClass,
                                             Class<?> transcodeClass) {
        // If another thread holds the spare key, a new key is made; either way the key is handed
        // back after the lookup.
        MultiClassKey key = reusableKey.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey(dataClass, resourceClass, transcodeClass);
        } else {
            key.set(dataClass, resourceClass, transcodeClass);
        }

        List<Class<?>> result;
        synchronized (cache) {
            result = cache.get(key);
        }
        reusableKey.set(key);

        return (List<Class<?>>) result;
    }

    public void put(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass,
                           List<Class<?>> decodePaths) {
        synchronized (cache) {
            cache.put(new MultiClassKey(dataClass, resourceClass, transcodeClass), decodePaths);
        }
    }
}

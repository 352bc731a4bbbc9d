/*
 * Caches Glide LoadPath objects for each triple of data, resource and transcode class. Putting a
 * null path stores a shared placeholder, so a later lookup can tell a triple known to have no path
 * (isEmptyEngine is true) from one not cached yet (null). Lookups borrow one reusable
 * MultiClassKey to avoid allocating, and puts store a new key.
 */
package registry;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class EngineCache {
    /**
     * The placeholder covers Object classes only and has one decode path with no decoders and a
     * unit transcoder.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static final LoadPath<?, ?, ?> emptyEngine = new LoadPath(Object.class, Object.class,
            Object.class,
            Collections.singletonList(new DecodePath(Object.class,
                    Object.class, Object.class,
                    Collections.emptyList(), new UnitTranscoder<>(), null)),
            null);

    public final AtomicReference<MultiClassKey> reusableKey = new AtomicReference<>();
    public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>>
            cache =
            new ArrayMap<MultiClassKey, LoadPath<?, ?, ?>>();

    @SuppressWarnings("unchecked")
    public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> getEngine(
            Class<Data> dataClass,
            Class<TResource> resourceClass,
            Class<Transcode> transcodeClass) {
        MultiClassKey key = getKey(dataClass, resourceClass, transcodeClass);
        LoadPath<?, ?, ?> result;
        synchronized (cache) {
            result = cache.get(key);
        }
        // The borrowed key is handed back here for the next lookup; getKey removed it, so callers
        // running at the same time each make their own.
        reusableKey.set(key);

        return (LoadPath<Data, TResource, Transcode>) result;
    }

    public final MultiClassKey getKey(
            Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        MultiClassKey key = reusableKey.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey();
        }

        key.set(dataClass, resourceClass, transcodeClass);
        return key;
    }

    public boolean isEmptyEngine(LoadPath<?, ?, ?> engine) {
        return emptyEngine.equals(engine);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void put(
            Class<?> dataClass,
            Class<?> resourceClass,
            Class<?> transcodeClass,
            LoadPath<?, ?, ?> engine) {
        synchronized (cache) {
            cache.put(
                    new MultiClassKey(dataClass, resourceClass, transcodeClass),
                    engine == null ? (LoadPath) emptyEngine : engine);
        }
    }
}

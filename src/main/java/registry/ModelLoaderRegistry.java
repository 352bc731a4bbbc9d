/*
 * Groups ResourceDecoder entries into named buckets. Queries scan the buckets in the order held in
 * bucketNames, and the entries inside each bucket in append order. An entry matches when its model
 * class accepts the requested model class and the requested resource class accepts its resource
 * class. reorder changes only the order of buckets, never their entries. All methods lock the
 * registry.
 */
package registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelLoaderRegistry {
    /**
     * Bucket priority order; a name goes on the end the first time append or getBucket sees it.
     */
    public final List<String> bucketNames = new ArrayList<>();
    public final Map<String, List<ModelLoaderEntry<?, ?>>> buckets = new HashMap<String, List<ModelLoaderEntry<?, ?>>>();

    public synchronized <T, R> void append(
            String bucket, com.bumptech.glide.load.ResourceDecoder<T, R> modelLoader, Class<T> modelClass,
            Class<R> resourceClass) {
        List<ModelLoaderEntry<?, ?>> entries = getBucket(bucket);
        entries.add(
                new ModelLoaderEntry<>(modelClass, resourceClass, modelLoader));
    }

    @SuppressWarnings("unchecked")
    public synchronized <T, R> List<com.bumptech.glide.load.ResourceDecoder<T, R>> getModelLoaders(Class<T> modelClass,
                                                                        Class<R> resourceClass) {
        List<com.bumptech.glide.load.ResourceDecoder<T, R>> result = new ArrayList<>();
        // Results come bucket by bucket, so a decoder in an earlier bucket comes before one
        // appended sooner into a later bucket.
        for (String bucket : bucketNames) {
            List<ModelLoaderEntry<?, ?>> entries = buckets.get(bucket);
            if (entries == null) {
                continue;
            }
            for (ModelLoaderEntry<?, ?> entry : entries) {
                if (entry.handles(modelClass, resourceClass)) {
                    result.add((com.bumptech.glide.load.ResourceDecoder<T, R>) entry.loader);
                }
            }
        }
        return result;
    }

    public final synchronized List<ModelLoaderEntry<?, ?>> getBucket(String bucketName) {
        if (!bucketNames.contains(bucketName)) {
            bucketNames.add(bucketName);
        }
        List<ModelLoaderEntry<?, ?>> entries = buckets.get(bucketName);
        if (entries == null) {
            entries = new ArrayList<ModelLoaderEntry<?, ?>>();
            buckets.put(bucketName, entries);
        }
        return entries;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T, R> List<Class<R>> getResourceClasses(Class<T> modelClass,
                                                                 Class<R> resourceClass) {
        List<Class<R>> result = new ArrayList<>();
        for (String bucket : bucketNames) {
            List<ModelLoaderEntry<?, ?>> entries = buckets.get(bucket);
            if (entries == null) {
                continue;
            }
            for (ModelLoaderEntry<?, ?> entry : entries) {
                if (entry.handles(modelClass, resourceClass)) {
                    // Duplicates are dropped using equals and the first position is kept, so a
                    // class matched in two buckets appears once.
                    if (!result.contains((Class<R>) entry.resourceClass)) {
                        result.add((Class<R>) entry.resourceClass);
                    }
                }
            }
        }
        return result;
    }

    /**
     * The given names come first in the given order, followed by the other old buckets in their
     * old order: old [a, b, c] with [c, x] gives [c, x, a, b]. A name with no entries, such as x,
     * is still listed, and lookups skip it.
     */
    public synchronized void reorder(List<String> bucketsInOrder) {
        List<String> previousBuckets = new ArrayList<>(bucketNames);
        bucketNames.clear();
        for (String bucket : bucketsInOrder) {
            bucketNames.add(bucket);
        }
        for (String previousBucket : previousBuckets) {
            if (!bucketsInOrder.contains(previousBucket)) {
                bucketNames.add(previousBucket);
            }
        }
    }

    public static class ModelLoaderEntry<Model, Data> {
        public final Class<Model> modelClass;
        public final Class<Data> resourceClass;
        public final com.bumptech.glide.load.ResourceDecoder<Model, Data> loader;

        public ModelLoaderEntry(
                Class<Model> modelClass,
                Class<Data> resourceClass,
                com.bumptech.glide.load.ResourceDecoder<Model, Data> loader) {
            this.modelClass = modelClass;
            this.resourceClass = resourceClass;
            this.loader = loader;
        }

        public boolean handles(Class<?> modelClass, Class<?> resourceClass) {
            // The model class is matched upward and the resource class downward: an entry from
            // Object to Bitmap handles a String model when Object resources are requested.
            return this.modelClass.isAssignableFrom(modelClass)
                    && resourceClass.isAssignableFrom(this.resourceClass);
        }
    }
}

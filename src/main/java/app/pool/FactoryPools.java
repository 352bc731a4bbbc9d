/*
 * Object-pooling helpers that wrap an androidx Pools.Pool with a factory and a resetter.
 * ManagedPool.acquire takes an object from the inner pool, or builds a new one when the pool
 * returns null. release runs the resetter before giving the object back. Poolable objects also
 * have their in-use flag set on acquire and cleared on release. The static helpers build such
 * pools over SynchronizedPool, including list pools that clear lists on release.
 */
package app.pool;

import androidx.core.util.Pools;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps another Pools.Pool pool. When that pool has nothing to give, the factory builds a new object.
 * Every released object goes through the resetter before it is handed back.
 */
public final class FactoryPools {
    /**
     * Shared no-op resetter. emptyResetter casts it to any element type, which works because it
     * never touches its argument.
     */
    public static final Resetter<Object> EMPTY_RESETTER = new Resetter() {
        public void reset(Object object) {
        }
    };

    /**
     * Restricted to Poolable types, and uses no reset step.
     */
    public static <T extends Poolable> Pools.Pool<T> create(Pools.Pool<T> pool, FactoryPools.Factory<T> factory) {
        return createWithResetter(pool, factory, emptyResetter());
    }

    public static <T> Pools.Pool<T> createWithResetter(Pools.Pool<T> pool, FactoryPools.Factory<T> factory, FactoryPools.Resetter<T> resetter) {
        return new FactoryPools.ManagedPool(pool, factory, resetter);
    }

    @SuppressWarnings("unchecked")
    public static <T> FactoryPools.Resetter<T> emptyResetter() {
        return (FactoryPools.Resetter<T>) EMPTY_RESETTER;
    }

    public static <T extends Poolable> Pools.Pool<T> createWithSize(int size, FactoryPools.Factory<T> factory) {
        return create(new Pools.SynchronizedPool<>(size), factory);
    }

    public static <T> Pools.Pool<List<T>> createDefaultListPool() {
        // Default capacity of 20 retained lists.
        return createListPool(20);
    }

    public static <T> Pools.Pool<List<T>> createListPool(int size) {
        // New lists come from the factory when the pool is empty. Released lists are cleared, so
        // the next acquire gets an empty list.
        return createWithResetter(new Pools.SynchronizedPool<>(size), new FactoryPools.Factory<List<T>>() {
            public List<T> create() {
                return new ArrayList();
            }
        }, new FactoryPools.Resetter<List<T>>() {
            public void reset(List<T> list) {
                list.clear();
            }
        });
    }

    public static final class ManagedPool<T> implements Pools.Pool<T> {
        private final Pools.Pool<T> pool;
        private final FactoryPools.Resetter<T> resetter;
        private final FactoryPools.Factory<T> factory;

        public ManagedPool(Pools.Pool<T> pool, FactoryPools.Factory<T> factory, FactoryPools.Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        // Takes an instance from the pool, creating one when the pool is empty
        @Override
        public T acquire() {
            Object object = this.pool.acquire();
            if (object == null) {
                object = this.factory.create();
                // Level 2 is Log.VERBOSE, so the creation message appears only when verbose
                // logging is enabled for the FactoryPools tag.
                if (Log.isLoggable("FactoryPools", 2)) {
                    Log.v("FactoryPools", "Created new " + object.getClass());
                }
            }

            if (object instanceof FactoryPools.Poolable) {
                ((FactoryPools.Poolable)object).getPoolState().setInUse(true);
            }

            return (T) object;
        }

        // Resets the instance and hands it back to the pool
        @Override
        public boolean release(T object) {
            if (object instanceof FactoryPools.Poolable) {
                ((FactoryPools.Poolable)object).getPoolState().setInUse(false);
            }

            // The reset runs even when the inner pool is full and drops the object; the return
            // value reports whether the object was kept.
            this.resetter.reset(object);
            return this.pool.release(object);
        }
    }

    public interface Poolable {
        PoolState getPoolState();
    }

    public interface Resetter<T> {
        void reset(T object);
    }

    public interface Factory<T> {
        T create();
    }
}

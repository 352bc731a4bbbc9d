package registry;

import g2.i_2;
import g2.t_2;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import s2.g_2;

public class EngineCache {
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static final t_2<?, ?, ?> emptyEngine = new t_2(Object.class, Object.class,
            Object.class,
            Collections.singletonList(new i_2(Object.class,
                    Object.class, Object.class,
                    Collections.emptyList(), new g_2<>(), null)),
            null);

    public final AtomicReference<a3.i_2> reusableKey = new AtomicReference<>();
    public final l.a_2<a3.i_2, t_2<?, ?, ?>>
            cache =
            new l.a_2<a3.i_2, t_2<?, ?, ?>>();

    @SuppressWarnings("unchecked")
    public <Data, TResource, Transcode> t_2<Data, TResource, Transcode> getEngine(
            Class<Data> dataClass,
            Class<TResource> resourceClass,
            Class<Transcode> transcodeClass) {
        a3.i_2 key = getKey(dataClass, resourceClass, transcodeClass);
        t_2<?, ?, ?> result;
        synchronized (cache) {
            result = cache.get(key);
        }
        reusableKey.set(key);

        return (t_2<Data, TResource, Transcode>) result;
    }

    public final a3.i_2 getKey(
            Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        a3.i_2 key = reusableKey.getAndSet(null);
        if (key == null) {
            key = new a3.i_2();
        }

        key.a(dataClass, resourceClass, transcodeClass);
        return key;
    }

    public boolean isEmptyEngine(t_2<?, ?, ?> engine) {
        return emptyEngine.equals(engine);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void put(
            Class<?> dataClass,
            Class<?> resourceClass,
            Class<?> transcodeClass,
            t_2<?, ?, ?> engine) {
        synchronized (cache) {
            cache.put(
                    new a3.i_2(dataClass, resourceClass, transcodeClass),
                    engine == null ? (t_2) emptyEngine : engine);
        }
    }
}

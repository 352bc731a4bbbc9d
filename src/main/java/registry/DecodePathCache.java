package registry;

import a3.i_2;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class DecodePathCache {
    public final AtomicReference<i_2> reusableKey = new AtomicReference<>();
    public final l.a_2<i_2, List<Class<?>>> cache =
            new l.a_2<i_2, List<Class<?>>>();

    public List<Class<?>> get(Class<?> dataClass, Class<?> resourceClass,
                                             Class<?> transcodeClass) {
        i_2 key = reusableKey.getAndSet(null);
        if (key == null) {
            key = new i_2(dataClass, resourceClass, transcodeClass);
        } else {
            key.a(dataClass, resourceClass, transcodeClass);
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
            cache.put(new i_2(dataClass, resourceClass, transcodeClass), decodePaths);
        }
    }
}

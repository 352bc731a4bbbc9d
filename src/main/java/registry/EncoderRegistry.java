package registry;

import d2.g_2;

import java.util.ArrayList;
import java.util.List;

public class EncoderRegistry {
    public final List<EncoderEntry<?>> encoders = new ArrayList<>();

    public synchronized <Z> void register(Class<Z> dataClass, g_2<Z> encoder) {
        encoders.add(new EncoderEntry<Z>(dataClass, encoder));
    }

    @SuppressWarnings("unchecked")
    public synchronized <Z> g_2<Z> getEncoder(Class<Z> dataClass) {
        int size = encoders.size();
        for (int i = 0; i < size; i++) {
            EncoderEntry<?> entry = encoders.get(i);
            if (entry.handles(dataClass)) {
                return (g_2<Z>) entry.encoder;
            }
        }
        return null;
    }

    public static final class EncoderEntry<T> {
        public final Class<T> dataClass;
        public final g_2<T> encoder;

        public EncoderEntry(Class<T> dataClass, g_2<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        public boolean handles(Class<?> dataClass) {
            return this.dataClass.isAssignableFrom(dataClass);
        }
    }
}

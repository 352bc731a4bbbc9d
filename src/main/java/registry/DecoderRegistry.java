package registry;

import java.util.ArrayList;
import java.util.List;

public class DecoderRegistry {
    public final List<DecoderEntry<?>> entries = new ArrayList<DecoderEntry<?>>();

    public synchronized <T> void register(Class<T> dataClass, d2.a_2<T> decoder) {
        entries.add(new DecoderEntry<T>(dataClass, decoder));
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> d2.a_2<T> getDecoder(Class<T> dataClass) {
        for (DecoderEntry<?> entry : entries) {
            if (entry.handles(dataClass)) {
                return (d2.a_2<T>) entry.decoder;
            }
        }
        return null;
    }

    public static final class DecoderEntry<T> {
        public final Class<T> dataClass;
        public final d2.a_2<T> decoder;

        public DecoderEntry(Class<T> dataClass, d2.a_2<T> decoder) {
            this.dataClass = dataClass;
            this.decoder = decoder;
        }

        public boolean handles(Class<?> dataClass) {
            return this.dataClass.isAssignableFrom(dataClass);
        }
    }
}

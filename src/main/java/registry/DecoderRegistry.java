/*
 * Keeps Encoder entries in registration order and returns the first one whose class is the
 * requested class or a supertype of it, or null when none matches. Both methods lock the registry.
 */
package registry;

import com.bumptech.glide.load.Encoder;

import java.util.ArrayList;
import java.util.List;

public class DecoderRegistry {
    public final List<DecoderEntry<?>> entries = new ArrayList<DecoderEntry<?>>();

    public synchronized <T> void register(Class<T> dataClass, Encoder<T> decoder) {
        // Lookup takes the first match, so an entry for Object registered first would hide every
        // entry registered after it.
        entries.add(new DecoderEntry<T>(dataClass, decoder));
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Encoder<T> getDecoder(Class<T> dataClass) {
        for (DecoderEntry<?> entry : entries) {
            if (entry.handles(dataClass)) {
                return (Encoder<T>) entry.decoder;
            }
        }
        return null;
    }

    public static final class DecoderEntry<T> {
        public final Class<T> dataClass;
        public final Encoder<T> decoder;

        public DecoderEntry(Class<T> dataClass, Encoder<T> decoder) {
            this.dataClass = dataClass;
            this.decoder = decoder;
        }

        public boolean handles(Class<?> dataClass) {
            return this.dataClass.isAssignableFrom(dataClass);
        }
    }
}

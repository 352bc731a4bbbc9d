/*
 * Keeps ResourceEncoder entries in registration order and returns the first one whose class is
 * assignable from the requested class, or null when none matches. Both methods lock the registry.
 */
package registry;

import com.bumptech.glide.load.ResourceEncoder;

import java.util.ArrayList;
import java.util.List;

public class EncoderRegistry {
    public final List<EncoderEntry<?>> encoders = new ArrayList<>();

    public synchronized <Z> void register(Class<Z> dataClass, ResourceEncoder<Z> encoder) {
        encoders.add(new EncoderEntry<Z>(dataClass, encoder));
    }

    @SuppressWarnings("unchecked")
    public synchronized <Z> ResourceEncoder<Z> getEncoder(Class<Z> dataClass) {
        int size = encoders.size();
        for (int i = 0; i < size; i++) {
            EncoderEntry<?> entry = encoders.get(i);
            // For example, an entry for Object registered before one for String is the one
            // returned for String, because the first match wins.
            if (entry.handles(dataClass)) {
                return (ResourceEncoder<Z>) entry.encoder;
            }
        }
        return null;
    }

    public static final class EncoderEntry<T> {
        public final Class<T> dataClass;
        public final ResourceEncoder<T> encoder;

        public EncoderEntry(Class<T> dataClass, ResourceEncoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        public boolean handles(Class<?> dataClass) {
            return this.dataClass.isAssignableFrom(dataClass);
        }
    }
}

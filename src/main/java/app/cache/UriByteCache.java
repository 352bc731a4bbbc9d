/*
 * Caches byte arrays by Uri up to maxSize entries. Once a put pushes the count past maxSize, the
 * entry inserted earliest is evicted. The map keeps insertion order, so reading an entry does not
 * protect it from eviction.
 */
package app.cache;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.android.exoplayer2.util.Assertions;

public final class UriByteCache {

    public final LinkedHashMap<Uri, byte[]> cache;

    public UriByteCache(int maxSize) {
        // A capacity of maxSize + 1 with load factor 1.0 lets the map briefly hold the extra entry
        // before eviction without resizing.
        this.cache = new LinkedHashMap<Uri, byte[]>(maxSize + 1, 1.0f, false) {
            @Override
            public boolean removeEldestEntry(Map.Entry<Uri, byte[]> entry) {
                return this.size() > maxSize;
            }
        };
    }


    public byte[] getBytes(Uri uri) {
        return uri == null ? null : this.cache.get(uri);
    }

    public byte[] putBytes(Uri uri, byte[] bytes) {
        return this.cache.put(Assertions.checkNotNull(uri), Assertions.checkNotNull(bytes));
    }

    public byte[] removeBytes(Uri uri) {
        return this.cache.remove(Assertions.checkNotNull(uri));
    }

}

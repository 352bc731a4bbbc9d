package y3;

import java.util.List;

/**
 * Copies collected command bytes into one array for a USB transfer.
 */
public final class b_2 {
    private b_2() {
    }

    public static byte[] a(List<Byte> bytes) {
        byte[] out = new byte[bytes.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = bytes.get(i);
        }
        return out;
    }
}

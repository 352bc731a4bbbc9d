package com.weltavel.towncashierdesk.usb_print;

import java.util.List;

/**
 * Copies collected command bytes into one array for a USB transfer.
 */
public final class ByteLists {
    private ByteLists() {
    }

    public static byte[] toArray(List<Byte> bytes) {
        byte[] out = new byte[bytes.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = bytes.get(i);
        }
        return out;
    }
}

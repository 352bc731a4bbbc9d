package com.weltavel.towncashierdesk.usb_print;

/**
 * Encodes an int parameter of a printer command as ESC/POS does: two bytes, low byte first.
 */
public final class LittleEndianShort {
    private LittleEndianShort() {
    }

    public static byte[] toBytes(int value) {
        return new byte[]{(byte) (value & 0xFF), (byte) ((value >> 8) & 0xFF)};
    }
}

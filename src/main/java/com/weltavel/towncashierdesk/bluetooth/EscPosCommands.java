package com.weltavel.towncashierdesk.bluetooth;

/**
 * ESC/POS command bytes shared by the Bluetooth print jobs.
 */
public final class EscPosCommands {
    /** ESC @: resets the printer to its default mode. */
    public static final byte[] START = {0x1B, 0x40};
    /** LF: ends the current line. */
    public static final byte[] SEPARATOR = {0x0A};
    /** ESC a 1 and GS ! 0x11: centred, double width and height. */
    public static final byte[] FIRST_LINE_STYLE = {0x1B, 0x61, 0x01, 0x1D, 0x21, 0x11};
    /** GS ! 0 and ESC a 0: normal size, left aligned. */
    public static final byte[] LINE_STYLE_END = {0x1D, 0x21, 0x00, 0x1B, 0x61, 0x00};
    /** ESC a 2 and ESC E 1: right aligned, bold. */
    public static final byte[] LAST_LINE_STYLE = {0x1B, 0x61, 0x02, 0x1B, 0x45, 0x01};

    private EscPosCommands() {
    }
}

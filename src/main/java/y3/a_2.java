package y3;

/**
 * Encodes an int parameter of a printer command as ESC/POS does: two bytes, low byte first.
 */
public final class a_2 {
    private a_2() {
    }

    public static byte[] b(int value) {
        return new byte[]{(byte) (value & 0xFF), (byte) ((value >> 8) & 0xFF)};
    }
}

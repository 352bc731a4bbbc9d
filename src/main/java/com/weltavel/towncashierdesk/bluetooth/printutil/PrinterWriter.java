package com.weltavel.towncashierdesk.bluetooth.printutil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Writes ESC/POS commands and GBK text for one receipt into memory. The subclasses give the
 * number of characters a line holds on their paper width.
 */
public abstract class PrinterWriter {
    private static final Charset GBK = Charset.forName("GBK");

    protected final int parting;
    protected final int width;
    private ByteArrayOutputStream bos;

    /** parting and width bound the size of an image in dots; text ignores them. */
    public PrinterWriter(int parting, int width) {
        this.parting = parting;
        this.width = width;
        bos = new ByteArrayOutputStream();
        write(new byte[]{0x1B, 0x40});
    }

    /** Characters of the normal font that fit on one line. */
    protected abstract int getLineWidth();

    private void write(byte[] data) {
        if (bos == null) {
            throw new IllegalStateException("writer closed");
        }
        bos.write(data, 0, data.length);
    }

    public void setAlignLeft() {
        write(new byte[]{0x1B, 0x61, 0x00});
    }

    public void setAlignCenter() {
        write(new byte[]{0x1B, 0x61, 0x01});
    }

    public void setEmphasizedOn() {
        write(new byte[]{0x1B, 0x45, 0x01});
    }

    public void setEmphasizedOff() {
        write(new byte[]{0x1B, 0x45, 0x00});
    }

    /** GS ! n: size 0 is normal, 1 doubles width and height, and so on up to 7. */
    public void setFontSize(int size) {
        int s = Math.max(0, Math.min(size, 7));
        write(new byte[]{0x1D, 0x21, (byte) ((s << 4) | s)});
    }

    /** A null text prints nothing. */
    public void print(String text) {
        if (text != null) {
            write(text.getBytes(GBK));
        }
    }

    public void printLineFeed() {
        write(new byte[]{0x0A});
    }

    /** A full line of separator characters in the normal font. */
    public void printLine() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < getLineWidth(); i++) {
            sb.append('-');
        }
        print(sb.toString());
    }

    /**
     * Prints left at the start and right at the end of one line at the given font size. When both
     * don't fit, the right text goes to the end of the next line.
     */
    public void printInOneLine(String left, String right, int textSize) {
        String l = left == null ? "" : left;
        String r = right == null ? "" : right;
        int columns = getLineWidth() / (textSize + 1);
        int leftWidth = l.getBytes(GBK).length;
        int rightWidth = r.getBytes(GBK).length;
        StringBuilder sb = new StringBuilder(l);
        int gap = columns - leftWidth - rightWidth;
        if (gap < 1) {
            sb.append('\n');
            gap = columns - rightWidth;
        }
        for (int i = 0; i < gap; i++) {
            sb.append(' ');
        }
        sb.append(r);
        print(sb.toString());
    }

    /** Feeds the paper and cuts it, leaving a point uncut (GS V 66 0). */
    public void feedPaperCutPartial() {
        write(new byte[]{0x1D, 0x56, 0x42, 0x00});
    }

    /** Returns what was written so far and starts an empty buffer. */
    public byte[] getDataAndReset() {
        byte[] data = bos.toByteArray();
        bos.reset();
        return data;
    }

    /** Returns what was written and closes the writer. */
    public byte[] getDataAndClose() {
        byte[] data = bos.toByteArray();
        try {
            bos.close();
        } catch (IOException ignored) {
        }
        bos = null;
        return data;
    }
}

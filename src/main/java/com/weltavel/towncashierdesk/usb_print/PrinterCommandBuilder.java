/*
 * Builds a printer command stream as a growable list of bytes. Each append method adds raw bytes,
 * GB2312-encoded text or a fixed three-byte command to the end of buffer, in call order. The
 * caller then reads the whole stream through getBuffer and sends it. Nothing is ever removed, so
 * one builder serves one print job.
 */
package com.weltavel.towncashierdesk.usb_print;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

public class PrinterCommandBuilder {

    public Vector<Byte> buffer = null;
    
    public PrinterCommandBuilder() {
        // Starts with room for 4096 bytes and grows by 1024 each time that room is used up.
        buffer = new Vector<Byte>(4096, 1024);
    }

    public final void appendBytes(byte[] val) {
        for (int i = 0; i < val.length; i++) {
            buffer.add(val[i]);
        }
    }

    public void appendLineFeed() {
        byte[] temp = { 0x0A };
        appendBytes(temp);
    }

    public enum Alignment {
        LEFT(0), CENTER(1), RIGHT(2);

        public final int code;

        private Alignment(int code) {
            this.code = code;
        }

        public byte toByte() {
            return (byte) code;
        }
    }

    public void setAlignment(Alignment align) {
        byte[] cmd = new byte[] { (byte) 0x1B, (byte) 0x61, align.toByte() };
        appendBytes(cmd);
    }

    public enum FontType {
        FONTA(0), FONTB(1);

        private FontType(int function) {
        }
    }

    public enum PrintStyle {
        OFF(0), ON(1);

        private PrintStyle(int function) {
        }
    }

    public void setStyle(FontType font, PrintStyle bold, PrintStyle doubleHeight, PrintStyle doubleWidth, PrintStyle underline2Dpts) {
        // Each ON option sets one bit of a single style byte. For example, FONTB with bold gives
        // 0x01 | 0x08 = 0x09, and FONTA with every option OFF gives 0.
        byte font_code = 0;
        if (font == FontType.FONTB) {
            font_code |= 0x01;
        }
        if (bold == PrintStyle.ON) {
            font_code |= 0x08;
        }
        if (doubleHeight == PrintStyle.ON) {
            font_code |= 0x10;
        }
        if (doubleWidth == PrintStyle.ON) {
            font_code |= 0x20;
        }
        if (underline2Dpts == PrintStyle.ON) {
            font_code |= 0x80; 
        }
        byte[] cmd = new byte[] { (byte) 0x1B, (byte) 0x21, font_code };
        appendBytes(cmd);
    }

    public final void appendGb2312(String data) {
        if (data.equals("")) {
            return;
        }

        byte[] buf = null;
        try {
            buf = data.getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < buf.length; i++) {
            buffer.add(buf[i]);
        }
    }

    public void appendLine(String data) {
        // The newline is added before encoding, so its byte goes into the same appended run as the
        // text.
        appendGb2312(data + '\n');
    }

    public Vector<Byte> getBuffer() {
        return buffer;
    }

    public void appendEncodedInt(int i){
        // Appends whatever bytes LittleEndianShort returns for the value, in the order they are
        // returned.
        byte[] data = LittleEndianShort.toBytes(i);
        for (int j = 0; j < data.length; j++) {
            buffer.add(data[j]);
        }
    }
}

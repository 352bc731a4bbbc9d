package com.weltavel.towncashierdesk.bluetooth.printutil;

/**
 * 58 mm paper: 32 characters of the normal font a line.
 */
public class PrinterWriter58mm extends PrinterWriter {

    public PrinterWriter58mm(int parting, int width) {
        super(parting, width);
    }

    @Override
    protected int getLineWidth() {
        return 32;
    }
}

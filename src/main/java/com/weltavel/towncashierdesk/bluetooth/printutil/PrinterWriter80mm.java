package com.weltavel.towncashierdesk.bluetooth.printutil;

/**
 * 80 mm paper: 48 characters of the normal font a line.
 */
public class PrinterWriter80mm extends PrinterWriter {

    public PrinterWriter80mm(int parting, int width) {
        super(parting, width);
    }

    @Override
    protected int getLineWidth() {
        return 48;
    }
}

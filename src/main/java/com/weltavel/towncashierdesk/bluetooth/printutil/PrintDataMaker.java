/*
 * Contract for turning a printer width and order JSON into printer byte chunks.
 */
package com.weltavel.towncashierdesk.bluetooth.printutil;

import java.util.List;

public interface PrintDataMaker {
    List<byte[]> getPrintData(int printerWidth, String jsonData);
}

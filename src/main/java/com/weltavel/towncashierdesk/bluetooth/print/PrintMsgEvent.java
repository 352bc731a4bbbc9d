package com.weltavel.towncashierdesk.bluetooth.print;

/**
 * An EventBus message about printing; type tells what happened.
 */
public class PrintMsgEvent {

    public int type;

    public PrintMsgEvent(int type) {
        this.type = type;
    }
}

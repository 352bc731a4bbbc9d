package com.weltavel.towncashierdesk.model;

/**
 * One server reply handed from a presenter to its screen: type tells which of the screen's
 * requests answered, result is the reply's body as JSON text.
 */
public class HttpModel {

    private int type;
    private String result;

    public HttpModel(int type, String result) {
        this.type = type;
        this.result = result;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}

/*
 * Pairs an int picture reference with a title string; both fields are public as well as having
 * getters and setters.
 */
package com.weltavel.towncashierdesk.model;

public class StoreItemModel {

    public int logoPicture;
    public String title;

    public int getLogoPicture() {
        return logoPicture;
    }

    public void setLogoPicture(int logoPicture) {
        this.logoPicture = logoPicture;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

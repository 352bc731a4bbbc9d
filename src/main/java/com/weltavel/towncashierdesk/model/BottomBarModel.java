/*
 * Pairs a label text with an int image id. getBottomImage and setBottomImage read and write
 * bottomImageId, and the constructor requires both values up front.
 */
package com.weltavel.towncashierdesk.model;

public class BottomBarModel {

    private String bottomText;
    private int bottomImageId;
    public BottomBarModel(String bottomText, int bottomImageId) {
        this.bottomText = bottomText;
        this.bottomImageId = bottomImageId;
    }

    public int getBottomImage() {
        return bottomImageId;
    }

    public String getBottomText() {
        return bottomText;
    }

    public void setBottomImage(int bottomImageId) {
        this.bottomImageId = bottomImageId;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

}

/*
 * Holds one picture's id, path and url plus an int position index, all public fields with matching
 * getters and setters.
 */
package com.weltavel.towncashierdesk.model;

public class StoreLocationPictureModel {

    public String pictureId;
    public String picturePath;
    public String pictureUrl;

    /**
     * Not set by the constructor, so it is 0 until setCurrentIndex is called.
     */
    public int currentIndex;

    /**
     * Arguments run path, url, id, a different order from the field declarations, so callers must
     * pass them in exactly this order.
     */
    public StoreLocationPictureModel(String picturePath, String pictureUrl, String pictureId) {
        this.picturePath = picturePath;
        this.pictureUrl = pictureUrl;
        this.pictureId = pictureId;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public String getPictureId() {
        return pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}

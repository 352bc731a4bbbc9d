/*
 * Bundles a picture path, an int type and an id, all set together by the only constructor and
 * changeable later through setters.
 */
package com.weltavel.towncashierdesk.model;

/**
 * describe：上传图片
 */
public class UploadPictureModel {
    private String picturePath;
    /**
     * A primitive int, so it cannot be null; this class defines no meaning for its values.
     */
    private int type;
    private String id;

    public UploadPictureModel(String picturePath, int type, String id) {
        this.picturePath = picturePath;
        this.type = type;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

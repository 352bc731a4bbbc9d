/*
 * Holds three text values for one picture, set together through the only constructor and
 * changeable afterwards through setters or the public fields.
 */
package com.weltavel.towncashierdesk.model;

/**
 * 图片实体类
 */

public class MedicinePictureModel {
    //保存图片路径
    public String picturePath;
    //保存图片的URl
    public String pictureUrl;
    //新增或修改标识
    public String pictureId;

    /**
     * Declaring this constructor removes the default no-argument one, so every instance must be
     * built with all three values, and any of them may be null.
     */
    public MedicinePictureModel(String picturePath, String pictureUrl, String pictureId) {
        this.picturePath = picturePath;
        this.pictureUrl = pictureUrl;
        this.pictureId = pictureId;
    }

    public String getPictureId() {
        return pictureId;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}

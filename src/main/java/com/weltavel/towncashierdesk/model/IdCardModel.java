/*
 * Collects one ID card's data while it is being filled in. Each face has a Uri, a local path, an
 * uploaded-image URL and an image id, alongside the holder's name, number, long-term flag, start
 * time and validity years. All fields are public and start null, and nothing keeps the four forms
 * of a face in step, so setting the Uri changes no path, URL or id. Both faces have accessors for
 * each of the four forms.
 */
package com.weltavel.towncashierdesk.model;

import android.net.Uri;

/**
 * No constructor is declared, so only the implicit no-argument one exists.
 */
public class IdCardModel {
    /**
     * 身份证正面
     */
    public Uri idCardPositivePictureUri;
    /**
     * 身份证正面
     */
    public String idCardPositivePicturePath;
    /**
     * 身份证正面图片
     */
    public String idCardPositivePictureUrl;

    /**
     * Because the fields are public, a URL can be written directly as well as through this setter;
     * both routes end in the same field.
     */
    public String getIdCardPositivePictureUrl() {
        return idCardPositivePictureUrl;
    }

    public void setIdCardPositivePictureUrl(String idCardPositivePictureUrl) {
        this.idCardPositivePictureUrl = idCardPositivePictureUrl;
    }

    public String getIdCardNegativePictureUrl() {
        return idCardNegativePictureUrl;
    }

    public void setIdCardNegativePictureUrl(String idCardNegativePictureUrl) {
        this.idCardNegativePictureUrl = idCardNegativePictureUrl;
    }

    /**
     * 身份证反面图片
     */
    public String idCardNegativePictureUrl;

    /**
     * 身份证姓名
     */
    public String idCardName;
    /**
     * 身份证号码
     */
    public String idCardNumber;
    /**
     * 身份证期限是否是长期
     */
    public String idCardTimeIsLong;
    /**
     * 身份证开始时间
     */
    public String idCardStartTime;
    /**
     * 身份证有效期年
     */
    public String idCardEffectiveYear;
    /**
     * 身份证反面
     */
    public Uri idCardNegativePictureUri;
    /**
     * 身份证反面
     */
    public String idCardNegativePicturePath;

    /**
     * 身份证反面图片id
     */
    public String idCardNegativePictureId;
    /**
     * 身份证正面图片id
     */
    public String idCardPositivePictureId;

    public String getIdCardPositivePicturePath() {
        return idCardPositivePicturePath;
    }

    public void setIdCardPositivePicturePath(String idCardPositivePicturePath) {
        this.idCardPositivePicturePath = idCardPositivePicturePath;
    }

    public String getIdCardNegativePicturePath() {
        return idCardNegativePicturePath;
    }

    public void setIdCardNegativePicturePath(String idCardNegativePicturePath) {
        this.idCardNegativePicturePath = idCardNegativePicturePath;
    }

    public String getIdCardPositivePictureId() {
        return idCardPositivePictureId;
    }

    public void setIdCardPositivePictureId(String idCardPositivePictureId) {
        this.idCardPositivePictureId = idCardPositivePictureId;
    }

    public String getIdCardNegativePictureId() {
        return idCardNegativePictureId;
    }

    public void setIdCardNegativePictureId(String idCardNegativePictureId) {
        this.idCardNegativePictureId = idCardNegativePictureId;
    }

    /**
     * An android.net.Uri object, distinct from the String path kept for the same face; either may
     * be set without the other.
     */
    public Uri getIdCardPositivePictureUri() {
        return idCardPositivePictureUri;
    }

    public void setIdCardPositivePictureUri(Uri idCardPositivePictureUri) {
        this.idCardPositivePictureUri = idCardPositivePictureUri;
    }

    public String getIdCardName() {
        return idCardName;
    }

    public void setIdCardName(String idCardName) {
        this.idCardName = idCardName;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    /**
     * The long-term marker is kept as a String, unlike the Integer is_long in IdCardInfoModel, so
     * converting between the two is left to callers.
     */
    public String getIdCardTimeIsLong() {
        return idCardTimeIsLong;
    }

    public void setIdCardTimeIsLong(String idCardTimeIsLong) {
        this.idCardTimeIsLong = idCardTimeIsLong;
    }

    public String getIdCardStartTime() {
        return idCardStartTime;
    }

    public void setIdCardStartTime(String idCardStartTime) {
        this.idCardStartTime = idCardStartTime;
    }

    /**
     * Validity years as text; nothing here combines them with the start time to work out an end
     * date.
     */
    public String getIdCardEffectiveYear() {
        return idCardEffectiveYear;
    }

    public void setIdCardEffectiveYear(String idCardEffectiveYear) {
        this.idCardEffectiveYear = idCardEffectiveYear;
    }

    public Uri getIdCardNegativePictureUri() {
        return idCardNegativePictureUri;
    }

    public void setIdCardNegativePictureUri(Uri idCardNegativePictureUri) {
        this.idCardNegativePictureUri = idCardNegativePictureUri;
    }
}

/*
 * Mutable holder for a merchant's qualification details: business licence, food-business permit,
 * both identity card sides and a brand, with each picture kept as a path plus an id and a boolean
 * flag per picture. Lombok generates getters and setters, but every field is also public, so
 * callers can read and write directly or through accessors.
 */
package com.weltavel.towncashierdesk.model;

import java.util.HashMap;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class RenewQualificationMessageModel {

    /**
     * Four primitive flags on one line; each starts false, and nothing in this class ever sets
     * them.
     */
    public boolean businessLicensePictureBoo,foodBusinessPictureBoo,idCardPositivePictureBoo,idCardNegativePictureBoo;
    public String workName;
    public String socialCreditCode;
    public String socialCreditTime;
    public String workMobile;
    public String workRange;
    public String workPlace;
    public String idCardNumber;
    public String idCardPositivePicturePath;
    public String idCardNegativePicturePath;
    public String idCardPositivePictureId;
    public String idCardNegativePictureId;
    public String businessLicensePicturePath;
    public String businessLicensePictureId;
    public String foodBusinessCode;
    public String foodBusinessStartDate;
    public String foodBusinessEndDate;
    public String foodBusinessPicturePath;
    public String foodBusinessPictureId;
    public String companyName;
    public String brandEndTime;
    public String brandPictureId;
    public String medicinePicture;
    public String brandPicturePath;
    public List<HashMap<String, String>> picturePathList;
    public List<HashMap<String, String>> picturePathUpdateList;
}

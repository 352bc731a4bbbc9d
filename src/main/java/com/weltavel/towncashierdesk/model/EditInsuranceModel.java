/*
 * Mutable holder for a claim form's inputs: a free-text explanation, two separate lists of
 * UploadPictureModel pictures, the payee's account name, bank and ID number, a signature kept as a
 * Base64 string, an order serial and a mobile number. The no-argument constructor gives every
 * String field "" and both lists a new empty ArrayList. Until a setter is passed null or a public
 * field is assigned null, a fresh instance's getters never return null.
 */
package com.weltavel.towncashierdesk.model;

import java.util.ArrayList;

public class EditInsuranceModel {
    /**
     * 投保说明
     */
    public String insuranceExplain;
    /**
     * 照片列表
     */
    public ArrayList<UploadPictureModel> foodErrorList;

    /**
     * The field declarations sit below this constructor, but none of them has an initializer, so
     * these assignments are the only source of starting values.
     */
    public EditInsuranceModel() {
        insuranceExplain = "";
        foodErrorList = new ArrayList<>();
        drawbackList = new ArrayList<>();
        accountName = "";
        accountBank = "";
        accountIdCardNumber = "";
        signBase64 = "";
        orderSN="";
        mobileNumber="";
    }

    /**
     * 退款照片列表
     */
    public ArrayList<UploadPictureModel> drawbackList;

    public String getInsuranceExplain() {
        return insuranceExplain;
    }

    public void setInsuranceExplain(String insuranceExplain) {
        this.insuranceExplain = insuranceExplain;
    }

    public ArrayList<UploadPictureModel> getFoodErrorList() {
        return foodErrorList;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * here. Passing null replaces the constructor's empty list.
     */
    public void setFoodErrorList(ArrayList<UploadPictureModel> foodErrorList) {
        this.foodErrorList = foodErrorList;
    }

    public ArrayList<UploadPictureModel> getDrawbackList() {
        return drawbackList;
    }

    /**
     * Same as the food-picture setter: the reference is kept as given, and the two lists stay
     * independent of each other.
     */
    public void setDrawbackList(ArrayList<UploadPictureModel> drawbackList) {
        this.drawbackList = drawbackList;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountBank() {
        return accountBank;
    }

    public void setAccountBank(String accountBank) {
        this.accountBank = accountBank;
    }

    public String getAccountIdCardNumber() {
        return accountIdCardNumber;
    }

    public void setAccountIdCardNumber(String accountIdCardNumber) {
        this.accountIdCardNumber = accountIdCardNumber;
    }

    /**
     * 开户户主
     */
    public String accountName;
    /**
     * 开户银行
     */
    public String accountBank;
    /**
     * 开户户主身份证号
     */
    public String accountIdCardNumber;

    public String getSignBase64() {
        return signBase64;
    }

    /**
     * The value is kept as given; the class does no encoding, decoding or length check of its own.
     */
    public void setSignBase64(String signBase64) {
        this.signBase64 = signBase64;
    }

    public String signBase64;

    public String getOrderSN() {
        return orderSN;
    }

    public void setOrderSN(String orderSN) {
        this.orderSN = orderSN;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String orderSN;

    public String mobileNumber;

}

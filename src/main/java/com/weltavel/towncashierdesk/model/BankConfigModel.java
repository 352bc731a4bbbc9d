/*
 * Collects the values of a bank and identity setup form in one mutable object. It has three
 * picture slots, each held as an android.net.Uri, an id string and a name string, followed by
 * plain text fields for the store, the identity card, contact details and the bank account. Every
 * field is public and also has a matching getter and setter, so direct field access and the
 * accessors read and write the same storage. Only id and storeShortName start with a value; every
 * other field is null until set.
 */
package com.weltavel.towncashierdesk.model;

import android.net.Uri;

/**
 * Unlike the snake_case records in this package, this class uses camelCase names, and no method
 * here converts between it and those records.
 */
public class BankConfigModel {
    //身份证手持头像面
    public Uri idCardPositivePictureUri;

    //身份证反面
    public Uri idCardNegativePictureUri;

    //门头照
    public Uri storeQrCodeUri;

    //图片获取到的id
    public String idCardPositivePictureId;

    //图片获取到的id
    public String idCardNegativePictureId;

    //图片获取到的id
    public String storeQrCodeId;

    //图片name
    //身份证头像面
    public String idCardPositivePicturePath;

    //身份证反面
    public String idCardNegativePicturePath;

    //门头照
    public String storeQrCode;

    /**
     * Starts as an empty string, not null, so a test for an unset id has to check isEmpty as well
     * as null; setId(null) makes it null again.
     */
    public String id = "";

    //营业执照名称
    public String merchantShortName;

    //小程序名称
    public String storeShortName = "小镇外卖";

    //小程序名称 门头照
    public String storeName;

    //联系人手机 身份证姓名
    public String idCardName;

    //联系人手机 身份证号码
    public String idCardNumber;

    //联系人手机 身份证生效期
    public String idCardEffectiveYear;

    //联系人手机 身份证开始期
    public String idCardStartTime;

    //联系人手机 身份证是否长期有效
    public String idCardTimeIsLong;

    //联系人手机号码
    public String contractPhoneNumber;

    //联系人邮箱地址
    public String contactEmail;

    //账户名称
    public String accountName;

    //开户银行
    public String bankName;

    //开户银行支行
    public String bankNameDetail;

    //银行卡号
    public String bankCardNumber;

    //开户行省市
    public String bankAddressCode;

    //开户行省市
    public String bankAddressName;

    //其他补充备注
    public String additionDesc;

    //开户银行列表中该支行的标号
    public String bankId;

    //补充备注
    public String businessAdditionDesc;

    /**
     * The getters and setters below follow alphabetical order rather than field order, and each
     * one only reads or writes its own field, with no trimming or checks.
     */
    public String getAccountName() {
        return accountName;
    }

    public String getAdditionDesc() {
        return additionDesc;
    }

    public String getBankAddressCode() {
        return bankAddressCode;
    }

    public String getBankAddressName() {
        return bankAddressName;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public String getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankNameDetail() {
        return bankNameDetail;
    }

    public String getBusinessAdditionDesc() {
        return businessAdditionDesc;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    /**
     * Reads the field spelled contractPhoneNumber; code that looks the property up by name must
     * use that same spelling.
     */
    public String getContractPhoneNumber() {
        return contractPhoneNumber;
    }

    /**
     * May return the initial empty string, or null after setId(null).
     */
    public String getId() {
        return id;
    }

    public String getIdCardEffectiveYear() {
        return idCardEffectiveYear;
    }

    public String getIdCardName() {
        return idCardName;
    }

    public String getIdCardNegativePictureId() {
        return idCardNegativePictureId;
    }

    public String getIdCardNegativePicturePath() {
        return idCardNegativePicturePath;
    }

    /**
     * Returns the Uri reference as stored. The id and name kept for the same picture in
     * idCardNegativePictureId and idCardNegativePicturePath are not updated along with it.
     */
    public Uri getIdCardNegativePictureUri() {
        return idCardNegativePictureUri;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public String getIdCardPositivePictureId() {
        return idCardPositivePictureId;
    }

    public String getIdCardPositivePicturePath() {
        return idCardPositivePicturePath;
    }

    public Uri getIdCardPositivePictureUri() {
        return idCardPositivePictureUri;
    }

    public String getIdCardStartTime() {
        return idCardStartTime;
    }

    /**
     * Returns this flag as a String, whereas ApplyInfoBean.is_long holds an Integer. Moving a
     * value between the two needs a conversion such as Integer.parseInt, which throws
     * NumberFormatException on null or non-numeric text.
     */
    public String getIdCardTimeIsLong() {
        return idCardTimeIsLong;
    }

    public String getMerchantShortName() {
        return merchantShortName;
    }

    public String getStoreName() {
        return storeName;
    }

    /**
     * Returns the field listed with the picture names, not storeQrCodeUri or storeQrCodeId; the
     * three are set independently.
     */
    public String getStoreQrCode() {
        return storeQrCode;
    }

    public String getStoreQrCodeId() {
        return storeQrCodeId;
    }

    public Uri getStoreQrCodeUri() {
        return storeQrCodeUri;
    }

    /**
     * Returns the non-empty default from the field initializer until setStoreShortName replaces
     * it.
     */
    public String getStoreShortName() {
        return storeShortName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAdditionDesc(String additionDesc) {
        this.additionDesc = additionDesc;
    }

    public void setBankAddressCode(String bankAddressCode) {
        this.bankAddressCode = bankAddressCode;
    }

    public void setBankAddressName(String bankAddressName) {
        this.bankAddressName = bankAddressName;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankNameDetail(String bankNameDetail) {
        this.bankNameDetail = bankNameDetail;
    }

    public void setBusinessAdditionDesc(String businessAdditionDesc) {
        this.businessAdditionDesc = businessAdditionDesc;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public void setContractPhoneNumber(String contractPhoneNumber) {
        this.contractPhoneNumber = contractPhoneNumber;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdCardEffectiveYear(String idCardEffectiveYear) {
        this.idCardEffectiveYear = idCardEffectiveYear;
    }

    public void setIdCardName(String idCardName) {
        this.idCardName = idCardName;
    }

    public void setIdCardNegativePictureId(String idCardNegativePictureId) {
        this.idCardNegativePictureId = idCardNegativePictureId;
    }

    public void setIdCardNegativePicturePath(String idCardNegativePicturePath) {
        this.idCardNegativePicturePath = idCardNegativePicturePath;
    }

    public void setIdCardNegativePictureUri(Uri idCardNegativePictureUri) {
        this.idCardNegativePictureUri = idCardNegativePictureUri;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public void setIdCardPositivePictureId(String idCardPositivePictureId) {
        this.idCardPositivePictureId = idCardPositivePictureId;
    }

    public void setIdCardPositivePicturePath(String idCardPositivePicturePath) {
        this.idCardPositivePicturePath = idCardPositivePicturePath;
    }

    public void setIdCardPositivePictureUri(Uri idCardPositivePictureUri) {
        this.idCardPositivePictureUri = idCardPositivePictureUri;
    }

    public void setIdCardStartTime(String idCardStartTime) {
        this.idCardStartTime = idCardStartTime;
    }

    public void setIdCardTimeIsLong(String idCardTimeIsLong) {
        this.idCardTimeIsLong = idCardTimeIsLong;
    }

    public void setMerchantShortName(String merchantShortName) {
        this.merchantShortName = merchantShortName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreQrCode(String storeQrCode) {
        this.storeQrCode = storeQrCode;
    }

    public void setStoreQrCodeId(String storeQrCodeId) {
        this.storeQrCodeId = storeQrCodeId;
    }

    public void setStoreQrCodeUri(Uri storeQrCodeUri) {
        this.storeQrCodeUri = storeQrCodeUri;
    }

    /**
     * Overwrites the default, null included; nothing in this class restores the initial value
     * afterwards.
     */
    public void setStoreShortName(String storeShortName) {
        this.storeShortName = storeShortName;
    }
}

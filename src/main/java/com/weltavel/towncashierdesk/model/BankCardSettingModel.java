/*
 * Collects bank-card and identity form inputs as public string fields and checks them for blanks
 * against a shared list of eleven prompt messages. Each check method maps prompts to the fields
 * they guard and walks the prompts in a fixed order. It returns the first prompt whose field is
 * null or zero-length, or an empty string when every checked field has text.
 * checkMustNoNullMessage covers all eleven prompts, while checkChangeNoNullMessage covers six of
 * them.
 */
package com.weltavel.towncashierdesk.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankCardSettingModel {

    /**
     * Prompts are looked up by position, indices 0 to 10, so the order here fixes both the map
     * keys and the order of checks. Arrays.asList gives a fixed-size list, so add or remove throws
     * UnsupportedOperationException.
     */
    private List<String> errorHintList = Arrays.asList("请上传身份证人像面", "请上传身份证国徽面", "请输入身份证号码", "请选择身份证开始时间", "请选择身份证到期时间", "请输入开户姓名", "请输入银行卡号", "请选择开户银行省市", "请输入开户支行名称", "请输入支行编号", "请输入手机号码");

    //身份证正面
    public String idCardPositivePicturePath;
    //身份证背面
    public String idCardNegativePicturePath;
    //身份证号
    public String idCardNumber;
    //身份证开始时间
    public String idCardStartTime;
    //身份证有效期
    public String idCardEffectiveYear;
    //开户姓名
    public String accountName;
    //银行卡账号
    public String bankCardNumber;
    //   开户银行城市
    public String bankLocation;
    //   开户支行城市
    public String bankLocationCity;
    //   开户支行城市Code
    public String bankLocationCityCode;
    //   开户银行城市Code
    public String bankLocationCode;
    //    开户支行名称
    public String bankName;
    //支行编号
    public String bankNumber;
    //预留手机号
    public String contractPhoneNumber;
    public String bankId;

    public BankCardSettingModel() {
    }

    /**
     * Checks only prompts 2, 5, 6, 7, 8 and 9, with prompt 8 tied to bankName. For example, if
     * idCardNumber is filled but accountName is null, the result is prompt 5.
     */
    public String checkChangeNoNullMessage() {

        ArrayList<String> errorReslut = new ArrayList();

        // The anonymous HashMap subclass reads the fields when it is built, so the result reflects
        // the values at call time. Keys are the prompt texts, so two equal prompts would share one
        // entry and the later put would win.
        Map<String, String> errorMap = new HashMap<String, String>() {
            {
                put(errorHintList.get(2), idCardNumber);
                put(errorHintList.get(5), accountName);
                put(errorHintList.get(6), bankCardNumber);
                put(errorHintList.get(7), bankLocationCity);
                put(errorHintList.get(8), bankName);
                put(errorHintList.get(9), bankNumber);
            }
        };

        errorReslut.add(errorHintList.get(2));
        errorReslut.add(errorHintList.get(5));
        errorReslut.add(errorHintList.get(6));
        errorReslut.add(errorHintList.get(7));
        errorReslut.add(errorHintList.get(8));
        errorReslut.add(errorHintList.get(9));


        String result = "";
        // Once result is non-empty, the outer check skips the remaining prompts, so the earliest
        // blank field in list order wins even though the loop runs to the end. TextUtils.isEmpty
        // treats null and "" as blank but a lone space as filled.
        for (String error : errorReslut) {
            if (TextUtils.isEmpty(result)) {
                if (TextUtils.isEmpty(errorMap.get(error))) {
                    result = error;
                }
            }
        }

        return result;
    }

    /**
     * Checks all eleven prompts in list order. Here prompt 8 is tied to bankId rather than
     * bankName, so a filled bankName does not satisfy it.
     */
    public String checkMustNoNullMessage() {

        Map<String, String> errorMap = new HashMap<String, String>() {
            {
                put(errorHintList.get(0), idCardPositivePicturePath);
                put(errorHintList.get(1), idCardNegativePicturePath);
                put(errorHintList.get(2), idCardNumber);
                put(errorHintList.get(3), idCardStartTime);
                put(errorHintList.get(4), idCardEffectiveYear);
                put(errorHintList.get(5), accountName);
                put(errorHintList.get(6), bankCardNumber);
                put(errorHintList.get(7), bankLocationCity);
                put(errorHintList.get(8), bankId);
                put(errorHintList.get(9), bankNumber);
                put(errorHintList.get(10), contractPhoneNumber);
            }
        };

        String result = "";
        // Iterates errorHintList itself, so a list set through setErrorHintList changes the check
        // order. That list must still have at least eleven entries, or the indexed gets above
        // throw IndexOutOfBoundsException.
        for (String error : errorHintList) {
            if (TextUtils.isEmpty(result)) {
                if (TextUtils.isEmpty(errorMap.get(error))) {
                    result = error;
                }
            }
        }

        return result;
    }

    public List<String> getErrorHintList() {
        return errorHintList;
    }

    public String getIdCardPositivePicturePath() {
        return idCardPositivePicturePath;
    }

    public String getIdCardNegativePicturePath() {
        return idCardNegativePicturePath;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public String getIdCardStartTime() {
        return idCardStartTime;
    }

    public String getIdCardEffectiveYear() {
        return idCardEffectiveYear;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public String getBankLocation() {
        return bankLocation;
    }

    public String getBankLocationCode() {
        return bankLocationCode;
    }

    public String getBankLocationCity() {
        return bankLocationCity;
    }

    public String getBankLocationCityCode() {
        return bankLocationCityCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public String getContractPhoneNumber() {
        return contractPhoneNumber;
    }

    /**
     * Replaces the prompt list used by both checks and stores it by reference. Its entries become
     * the map keys and the returned messages.
     */
    public void setErrorHintList(List<String> errorHintList) {
        this.errorHintList = errorHintList;
    }

    public void setIdCardPositivePicturePath(String idCardPositivePicturePath) {
        this.idCardPositivePicturePath = idCardPositivePicturePath;
    }

    public void setIdCardNegativePicturePath(String idCardNegativePicturePath) {
        this.idCardNegativePicturePath = idCardNegativePicturePath;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public void setIdCardStartTime(String idCardStartTime) {
        this.idCardStartTime = idCardStartTime;
    }

    public void setIdCardEffectiveYear(String idCardEffectiveYear) {
        this.idCardEffectiveYear = idCardEffectiveYear;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public void setBankLocation(String bankLocation) {
        this.bankLocation = bankLocation;
    }

    public void setBankLocationCode(String bankLocationCode) {
        this.bankLocationCode = bankLocationCode;
    }

    public void setBankLocationCity(String bankLocationCity) {
        this.bankLocationCity = bankLocationCity;
    }

    public void setBankLocationCityCode(String bankLocationCityCode) {
        this.bankLocationCityCode = bankLocationCityCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public void setContractPhoneNumber(String contractPhoneNumber) {
        this.contractPhoneNumber = contractPhoneNumber;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }
}

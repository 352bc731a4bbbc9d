/*
 * Holds a response envelope with a code, an info string and a list of bank entries. Each DataBean
 * implements the com.contrarywind IPickerViewData interface, so the items can be handed straight
 * to that library's picker, which labels each one with getPickerViewText.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

public class BankConfigNameModel {

    private Integer code;
    private String info;
    /**
     * Null until setData is called. An empty list and a missing list are different states that
     * callers handle separately.
     */
    private List<DataBean> data;

    public Integer getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements com.contrarywind.interfaces.IPickerViewData {

        private String bank_name;
        private Integer need_bank_branch;
        /**
         * Primitive boolean, so it is false until setClickStatus(true) is called, unlike the boxed
         * need_bank_branch, which starts null.
         */
        private boolean clickStatus;

        public String getBank_name() {
            return bank_name;
        }

        public Integer getNeed_bank_branch() {
            return need_bank_branch;
        }

        /**
         * The picker label for an entry is its bank_name exactly as stored; changing bank_name
         * through the setter changes the text shown.
         */
        @Override
        public String getPickerViewText() {
            return bank_name;
        }

        public boolean isClickStatus() {
            return clickStatus;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public void setClickStatus(boolean clickStatus) {
            this.clickStatus = clickStatus;
        }

        public void setNeed_bank_branch(Integer need_bank_branch) {
            this.need_bank_branch = need_bank_branch;
        }
    }
}

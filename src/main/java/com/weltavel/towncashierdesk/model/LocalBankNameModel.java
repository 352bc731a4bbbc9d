/*
 * Holds a list of bank branches, each with an id and a name, wrapped by code and info fields, with
 * a boolean selection flag on each entry.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

public class LocalBankNameModel {

    private Integer code;
    private String info;
    /**
     * Null until set, with no empty-list default, unlike the lists in EditInsuranceModel.
     */
    private List<DataBean> data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String bank_branch_id;
        private String bank_branch_name;

        /**
         * A primitive boolean, so it starts false rather than null. Nothing here clears the other
         * entries when one is selected, so keeping a single selection is up to the caller.
         */
        private boolean selectStatus;

        public boolean isSelectStatus() {
            return selectStatus;
        }

        public void setSelectStatus(boolean selectStatus) {
            this.selectStatus = selectStatus;
        }

        public String getBank_branch_id() {
            return bank_branch_id;
        }

        public void setBank_branch_id(String bank_branch_id) {
            this.bank_branch_id = bank_branch_id;
        }

        public String getBank_branch_name() {
            return bank_branch_name;
        }

        public void setBank_branch_name(String bank_branch_name) {
            this.bank_branch_name = bank_branch_name;
        }
    }
}

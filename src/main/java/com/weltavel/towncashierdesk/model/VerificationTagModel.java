package com.weltavel.towncashierdesk.model;

import java.util.List;

/**
 * The reply of getGroupTags: the labels a voucher may carry, under data.tagsList.
 */
public class VerificationTagModel {
    private Integer code;
    private String info;
    private DataBean data;

    public Integer getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> tagsList;

        public List<String> getTagsList() {
            return tagsList;
        }
    }
}

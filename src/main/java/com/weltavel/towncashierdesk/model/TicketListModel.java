/*
 * Holds a code, an info string and a list of DataBean entries, each with an id, a q_name and a
 * qp_type. DataBean implements the picker library's IPickerViewData, so the entries can be fed to
 * a picker view directly.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

/**
 * describe：票列表
 */
public class TicketListModel {

    private Integer code;
    private String info;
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

    public static class DataBean implements com.contrarywind.interfaces.IPickerViewData{

        private String id;
        private String q_name;//名称
        private String qp_type;//票类

        public String getId() {
            return id;
        }

        public String getQ_name() {
            return q_name;
        }

        public String getQp_type() {
            return qp_type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setQ_name(String q_name) {
            this.q_name = q_name;
        }

        public void setQp_type(String qp_type) {
            this.qp_type = qp_type;
        }

        /**
         * The picker shows q_name as each entry's text. A null q_name is returned as null, and id
         * and qp_type play no part in the shown text.
         */
        @Override
        public String getPickerViewText() {
            return q_name;
        }
    }
}

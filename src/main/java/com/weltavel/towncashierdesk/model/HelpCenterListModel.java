/*
 * Holds the help center's category list reply, each entry an int id and a name, read through
 * getters only.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

/** The help center's categories (help/categoryList): each a tab of HelpCenterActivity. */
public class HelpCenterListModel {
    private int code;
    private String info;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * id is an int here, so code that passes it on as text must convert it, e.g. with
         * String.valueOf.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}

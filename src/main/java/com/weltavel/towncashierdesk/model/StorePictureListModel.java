/*
 * Carries a result made of an Integer code, an info string and a list of picture entries, each an
 * id, a name and a url, with plain get and set methods.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

public class StorePictureListModel {
    private Integer code;
    private String info;
    /**
     * The list reference is stored and returned as given, so it is null until set, and edits to it
     * change this model.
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

    /**
     * Within each entry, name is an Integer while id is a String.
     */
    public static class DataBean {
        private String id;
        private Integer name;
        private String url;

        public String getId() {
            return id;
        }

        public Integer getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(Integer name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

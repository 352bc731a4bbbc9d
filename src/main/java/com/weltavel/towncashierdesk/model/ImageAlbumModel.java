/*
 * Holds one page of picture search results, plus a per-picture chose flag that the screen sets to
 * mark a selection. Every field has a getter and a setter.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

/** One page of the picture library search: each picture's id, url and library image id (ku_img). */
public class ImageAlbumModel {
    private int code;
    private String info;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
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
        private String id;
        private String url;
        /**
         * ku_img is kept apart from id, and this class does not decide which of the two a later
         * request uses.
         */
        private String ku_img;
        /**
         * chose starts false, so a freshly read page begins with no picture marked, and the mark
         * lives only in these objects.
         */
        private boolean chose;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getKu_img() {
            return ku_img;
        }

        public void setKu_img(String ku_img) {
            this.ku_img = ku_img;
        }

        public boolean isChose() {
            return chose;
        }

        public void setChose(boolean chose) {
            this.chose = chose;
        }
    }
}

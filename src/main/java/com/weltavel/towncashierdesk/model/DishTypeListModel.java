/*
 * Holds a two-level category list whose entries double as picker items: DataBean and ChildListBean
 * both implement IPickerViewData and return name as the text to show. A picker fed with data and
 * with each entry's child_list therefore shows names, while id stays on the same object to
 * identify the picked entry. Every field has a getter and a setter.
 */
package com.weltavel.towncashierdesk.model;

import com.contrarywind.interfaces.IPickerViewData;
import java.util.List;

/** Dish categories for the pickers: first level with its children; is_show "1" is shown. */
public class DishTypeListModel {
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

    public static class DataBean implements IPickerViewData {
        private String id;
        private String name;
        /**
         * is_show plays no part in getPickerViewText, so any filtering on it has to happen before
         * a list reaches a picker.
         */
        private String is_show;
        private List<ChildListBean> child_list;

        /**
         * The picker shows whatever name holds, and this returns null when name was never set.
         */
        @Override
        public String getPickerViewText() {
            return name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public List<ChildListBean> getChild_list() {
            return child_list;
        }

        public void setChild_list(List<ChildListBean> child_list) {
            this.child_list = child_list;
        }

        /**
         * A child is a picker item of its own, so a second picker column can take a parent's
         * child_list directly.
         */
        public static class ChildListBean implements IPickerViewData {
            private String id;
            private String name;
            private String is_show;

            /**
             * As in the parent, the text shown is name and nothing else.
             */
            @Override
            public String getPickerViewText() {
                return name;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIs_show() {
                return is_show;
            }

            public void setIs_show(String is_show) {
                this.is_show = is_show;
            }
        }
    }
}

/*
 * Holds the printer list reply as a single data list, one DataBean per printer, with each field a
 * String that has a getter and a setter. Unlike most reply models here, it declares no code or
 * info field, so nothing in this class holds the reply's status. Because every field can be set, a
 * screen can load a row, change its settings and read them back from the same object.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

/**
 * The server's printer list: {"code":1,"data":[{...}]}. Every option is a String holding a code, as
 * in EditPrintModel.
 */
public class PrintDeviceListModel {
    /**
     * data stays null when no value is set, so it needs a null check before it is iterated; a
     * missing list and an empty one are not the same.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String print_name;
        private String print_name_type;
        /**
         * print_name_type_txt and print_name_type have separate setters, so changing one leaves
         * the other as it was unless both are set.
         */
        private String print_name_type_txt;
        private String print_bianma;
        /**
         * print_bianma and print_shibiema are kept as text, so any leading zeros survive, which
         * would not be true if they were parsed to numbers.
         */
        private String print_shibiema;
        /**
         * Option codes such as print_isopen and print_status are Strings, so comparisons must use
         * equals, since == on Strings compares references, not text.
         */
        private String print_isopen;
        private String print_status;
        private String print_device_type;
        private String print_template;
        private String print_receipt;
        private String print_address_display;
        private String print_phone_display;
        /**
         * print_ziti_type and print_goods_ziti_type are separate fields, and neither is derived
         * from the other.
         */
        private String print_ziti_type;
        private String print_d_type;
        /**
         * print_dnum is a String; using it as a number needs Integer.parseInt, which throws a
         * NumberFormatException on empty or non-numeric text.
         */
        private String print_dnum;
        private String print_f_type;
        private String print_goods_ziti_type;
        /**
         * print_top_copy and print_bottom_copy are stored exactly as given, with no length or
         * content check.
         */
        private String print_top_copy;
        private String print_bottom_copy;
        /**
         * update_time is raw text with no date parsing, so ordering printers by it compares
         * strings.
         */
        private String update_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPrint_name() {
            return print_name;
        }

        /**
         * Like every setter in this class, this stores the value as given, null included, with no
         * trimming or check.
         */
        public void setPrint_name(String print_name) {
            this.print_name = print_name;
        }

        public String getPrint_name_type() {
            return print_name_type;
        }

        public void setPrint_name_type(String print_name_type) {
            this.print_name_type = print_name_type;
        }

        public String getPrint_name_type_txt() {
            return print_name_type_txt;
        }

        public void setPrint_name_type_txt(String print_name_type_txt) {
            this.print_name_type_txt = print_name_type_txt;
        }

        public String getPrint_bianma() {
            return print_bianma;
        }

        public void setPrint_bianma(String print_bianma) {
            this.print_bianma = print_bianma;
        }

        public String getPrint_shibiema() {
            return print_shibiema;
        }

        public void setPrint_shibiema(String print_shibiema) {
            this.print_shibiema = print_shibiema;
        }

        public String getPrint_isopen() {
            return print_isopen;
        }

        public void setPrint_isopen(String print_isopen) {
            this.print_isopen = print_isopen;
        }

        public String getPrint_status() {
            return print_status;
        }

        public void setPrint_status(String print_status) {
            this.print_status = print_status;
        }

        public String getPrint_device_type() {
            return print_device_type;
        }

        public void setPrint_device_type(String print_device_type) {
            this.print_device_type = print_device_type;
        }

        public String getPrint_template() {
            return print_template;
        }

        public void setPrint_template(String print_template) {
            this.print_template = print_template;
        }

        public String getPrint_receipt() {
            return print_receipt;
        }

        public void setPrint_receipt(String print_receipt) {
            this.print_receipt = print_receipt;
        }

        public String getPrint_address_display() {
            return print_address_display;
        }

        public void setPrint_address_display(String print_address_display) {
            this.print_address_display = print_address_display;
        }

        public String getPrint_phone_display() {
            return print_phone_display;
        }

        public void setPrint_phone_display(String print_phone_display) {
            this.print_phone_display = print_phone_display;
        }

        public String getPrint_ziti_type() {
            return print_ziti_type;
        }

        public void setPrint_ziti_type(String print_ziti_type) {
            this.print_ziti_type = print_ziti_type;
        }

        public String getPrint_d_type() {
            return print_d_type;
        }

        public void setPrint_d_type(String print_d_type) {
            this.print_d_type = print_d_type;
        }

        public String getPrint_dnum() {
            return print_dnum;
        }

        public void setPrint_dnum(String print_dnum) {
            this.print_dnum = print_dnum;
        }

        public String getPrint_f_type() {
            return print_f_type;
        }

        public void setPrint_f_type(String print_f_type) {
            this.print_f_type = print_f_type;
        }

        public String getPrint_goods_ziti_type() {
            return print_goods_ziti_type;
        }

        public void setPrint_goods_ziti_type(String print_goods_ziti_type) {
            this.print_goods_ziti_type = print_goods_ziti_type;
        }

        public String getPrint_top_copy() {
            return print_top_copy;
        }

        public void setPrint_top_copy(String print_top_copy) {
            this.print_top_copy = print_top_copy;
        }

        public String getPrint_bottom_copy() {
            return print_bottom_copy;
        }

        public void setPrint_bottom_copy(String print_bottom_copy) {
            this.print_bottom_copy = print_bottom_copy;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }
    }
}

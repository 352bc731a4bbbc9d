/*
 * Settings bag for printing: a title and its style, whether phone and address show, how pickup
 * numbers are formed, template and layout choices, top and bottom text, copy count and an enabled
 * flag. Every value, including numeric codes and the on/off flag, is held as a String, so callers
 * compare text such as "1" rather than ints. Most selectors start at "1" and the code-style
 * selector starts at "0", while the remaining fields stay null until set.
 */
package com.weltavel.towncashierdesk.model;

/**
 * Two fields, print_template and print_top_copy, are private while the rest are public, so those
 * two can only be reached through their getters and setters.
 */
public class EditPrintModel {
    /**
     * 出品小票/制作单查看【打印机】
     * <p>
     * 打印页面的类型
     * 1小票 2制作单
     */
    public String print_device_type = "1";
    /**
     * No default, unlike the selector fields around it, so a fresh instance returns null here.
     */
    public String id;
    /**
     * 标题内容
     */
    public String print_name;
    /**
     * 标题内容样式
     * 1大字体 2默认
     */
    public String print_name_type;
    /**
     * 号码
     */
    public String print_phone_display;
    /**
     * 地址
     */
    public String print_address_display;
    /**
     * 取餐类型 1单号 2电子码
     */
    public String print_ziti_type = "1";
    /**
     * 单号样式
     * 1小票号 2取餐号
     */
    public String print_d_type = "1";
    /**
     * 电子码样式
     * 1取餐码位数=当前订单商品数量
     * 2每种商品1位取餐码 数量+1
     * 3每种商品2位取餐码 数量+2
     * 4餐码为0或1 0<X<0.5则为0,X≥0.5则为1  数量+2
     */
    public String print_f_type = "0";
    /**
     * 商品取餐类型 1 序号 2套餐
     */
    public String print_goods_ziti_type = "1";
    /**
     * 序号规则
     * 1:01 2:A1 3:a1
     */
    public String print_shibiema;
    /**
     * 是否开启打印
     */
    public String print_isopen;
    /**
     * 出品小票/制作单查看【取餐小票模版】
     * <p>
     * 打印机小票模板 1默认 2模板二 3模板三
     */
    private String print_template = "1";
    /**
     * 出品小票/制作单查看【出品小票/厨房小票排版】
     * <p>
     * 排版样式类型 1大字体 2默认
     */
    public String print_receipt = "1";
    /**
     * 底部文案
     */
    public String print_bottom_copy;
    /**
     * 上部文案
     */
    private String print_top_copy;
    /**
     * 打印份数
     */
    public String print_dnum;

    /**
     * 编码
     */
    public String print_bianma;

    public String getId() {
        return id;
    }

    public String getPrint_name() {
        return print_name;
    }

    public String getPrint_name_type() {
        return print_name_type;
    }

    public String getPrint_phone_display() {
        return print_phone_display;
    }

    public String getPrint_address_display() {
        return print_address_display;
    }

    public String getPrint_ziti_type() {
        return print_ziti_type;
    }

    public String getPrint_d_type() {
        return print_d_type;
    }

    /**
     * Returns "0" until set, the one selector whose default is not "1".
     */
    public String getPrint_f_type() {
        return print_f_type;
    }

    public String getPrint_goods_ziti_type() {
        return print_goods_ziti_type;
    }

    public String getPrint_shibiema() {
        return print_shibiema;
    }

    /**
     * The enabled flag is a String with no default, so a fresh instance returns null rather than
     * any off value.
     */
    public String getPrint_isopen() {
        return print_isopen;
    }

    /**
     * This is the only way to read the private template code, and it returns "1" until set.
     */
    public String getPrint_template() {
        return print_template;
    }

    public String getPrint_receipt() {
        return print_receipt;
    }

    public String getPrint_bottom_copy() {
        return print_bottom_copy;
    }

    /**
     * This is the only way to read the private top text, and it returns null until set, so callers
     * printing it must handle null.
     */
    public String getPrint_top_copy() {
        return print_top_copy;
    }

    /**
     * Copy count as text with no default. Converting it to a number is left to the caller, who
     * must handle null or non-numeric text.
     */
    public String getPrint_dnum() {
        return print_dnum;
    }

    public String getPrint_bianma() {
        return print_bianma;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPrint_name(String print_name) {
        this.print_name = print_name;
    }

    public void setPrint_name_type(String print_name_type) {
        this.print_name_type = print_name_type;
    }

    public void setPrint_phone_display(String print_phone_display) {
        this.print_phone_display = print_phone_display;
    }

    public void setPrint_address_display(String print_address_display) {
        this.print_address_display = print_address_display;
    }

    public void setPrint_ziti_type(String print_ziti_type) {
        this.print_ziti_type = print_ziti_type;
    }

    public void setPrint_d_type(String print_d_type) {
        this.print_d_type = print_d_type;
    }

    public void setPrint_f_type(String print_f_type) {
        this.print_f_type = print_f_type;
    }

    public void setPrint_goods_ziti_type(String print_goods_ziti_type) {
        this.print_goods_ziti_type = print_goods_ziti_type;
    }

    public void setPrint_shibiema(String print_shibiema) {
        this.print_shibiema = print_shibiema;
    }

    public void setPrint_isopen(String print_isopen) {
        this.print_isopen = print_isopen;
    }

    public void setPrint_template(String print_template) {
        this.print_template = print_template;
    }

    public void setPrint_receipt(String print_receipt) {
        this.print_receipt = print_receipt;
    }

    public void setPrint_bottom_copy(String print_bottom_copy) {
        this.print_bottom_copy = print_bottom_copy;
    }

    public void setPrint_top_copy(String print_top_copy) {
        this.print_top_copy = print_top_copy;
    }

    public void setPrint_dnum(String print_dnum) {
        this.print_dnum = print_dnum;
    }

    public void setPrint_bianma(String print_bianma) {
        this.print_bianma = print_bianma;
    }

    /**
     * Any String is accepted; nothing here limits the value to the page types described on the
     * field.
     */
    public void setPrint_device_type(String print_device_type) {
        this.print_device_type = print_device_type;
    }

    public String getPrint_device_type() {
        return print_device_type;
    }
}

/*
 * Collects the values of one verification item, all as Strings, with plain getters and setters and
 * no checks. type and use_time_type start as "1" and grounding as "0", so they read as set before
 * any setter runs. Every other field is null until assigned.
 */
package com.weltavel.towncashierdesk.model;

/**
 * describe：核销信息Model
 */
public class VerificationInfoModel {

    private String name; //名称
    private String type = "1"; //类型
    private String img; //图片
    /**
     * price and crossed_price are Strings, so comparing or summing them needs parsing, which
     * throws NumberFormatException on non-numeric text.
     */
    private String price; //价格
    private String crossed_price;//原价
    private String tags; //标签
    private String phone; //电话
    private String use_time_type = "1";//使用时间类型
    /**
     * The four time values are stored as given; nothing here parses them, checks their format or
     * compares begin with end.
     */
    private String begin_time; //起始时间
    private String end_time; //结束时间
    private String use_begin_time; //可使用开始时间
    private String use_end_time; //可使用结束时间
    private String lifespan; //有效期
    /**
     * stock, max_purchase and virtually_sales look numeric but are Strings, so String.compareTo
     * puts "10" before "9", because the character '1' sorts before '9'.
     */
    private String stock; //库存
    private String discount; //是否优惠
    private String max_purchase; //是否限定
    private String virtually_sales; //线上销量
    /**
     * A single String, not a list; any structure inside it is left to whoever builds or reads it.
     */
    private String dishes_data; //商品集合
    private String sort; //排序
    private String detail; //详情
    private String know; //须知
    private String id; //id
    /**
     * The "0" default lasts only until a setter runs: setGrounding(null) replaces it with null.
     */
    private String grounding = "0";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGrounding() {
        return grounding;
    }

    public void setGrounding(String grounding) {
        this.grounding = grounding;
    }

    public String getCrossed_price() {
        return crossed_price;
    }

    public void setCrossed_price(String crossed_price) {
        this.crossed_price = crossed_price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns "1" when setType was never called; a later setType(null) makes it return null.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Same default behaviour as type: it returns "1" until a setter replaces the value.
     */
    public String getUse_time_type() {
        return use_time_type;
    }

    public void setUse_time_type(String use_time_type) {
        this.use_time_type = use_time_type;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getLifespan() {
        return lifespan;
    }

    public void setLifespan(String lifespan) {
        this.lifespan = lifespan;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getMax_purchase() {
        return max_purchase;
    }

    public void setMax_purchase(String max_purchase) {
        this.max_purchase = max_purchase;
    }

    public String getVirtually_sales() {
        return virtually_sales;
    }

    public void setVirtually_sales(String virtually_sales) {
        this.virtually_sales = virtually_sales;
    }

    public String getDishes_data() {
        return dishes_data;
    }

    public void setDishes_data(String dishes_data) {
        this.dishes_data = dishes_data;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getKnow() {
        return know;
    }

    public void setKnow(String know) {
        this.know = know;
    }

    /**
     * use_begin_time and use_end_time are fields separate from begin_time and end_time, and their
     * accessors sit at the end of the class.
     */
    public String getUse_begin_time() {
        return use_begin_time;
    }

    public void setUse_begin_time(String use_begin_time) {
        this.use_begin_time = use_begin_time;
    }

    public String getUse_end_time() {
        return use_end_time;
    }

    public void setUse_end_time(String use_end_time) {
        this.use_end_time = use_end_time;
    }
}

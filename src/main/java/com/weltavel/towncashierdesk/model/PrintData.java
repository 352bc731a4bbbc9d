/*
 * Holds one order's data as a mutable record: top-level scalars, one nested OrderInfoBean that
 * itself holds an InvoiceBean, and a list of GoodInfoBean line items. Each accessor only reads or
 * assigns a single field, with no checks or conversions, so whatever a caller stores comes back
 * unchanged. Values named as amounts and fees, along with fields such as pay_time, are held as
 * Strings, so any parsing or arithmetic happens outside these classes. The nested classes are
 * static, so they can be built and filled on their own, then attached through setOrder_info and
 * setGoods_info.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

/**
 * Accessor names keep the snake_case field spelling, for example getUser_id and setOrder_sn. A
 * JavaBeans-style mapper derives property names from these methods, so renaming a getter/setter
 * pair changes the property name that mapper sees.
 */
public class PrintData {

    /**
     * Integer fields start as null until set. A caller that unboxes one, as in int uid =
     * getUser_id(), throws NullPointerException on an instance where the setter was never called.
     */
    private Integer user_id;
    private String t_token;
    /**
     * This order_sn is separate from OrderInfoBean.order_sn. Setting one leaves the other
     * untouched, so code that needs them to agree must set both.
     */
    private String order_sn;
    /**
     * Kept as a String, so a value such as "12.50" is stored verbatim. Sums or comparisons need
     * the caller to parse it first, for example into BigDecimal, and an unset amount reads as null
     * rather than "0".
     */
    private String order_amount;
    private Integer is_new;
    private String weather_price;
    private String delivery_fee;
    private String base_pack_fee;
    private String settlement_total_fee;
    private String transaction_id;
    private Integer delivery_status;
    private Integer coupon_type;
    /**
     * order_status and t_order_status, which is declared at the bottom of the class, are
     * independent fields. Updating one does not change the other.
     */
    private Integer order_status;
    private Integer add_time;
    private Integer confirm_time;
    private Integer town_coupon_id;
    private Integer dish_coupon_id;
    private Integer freight_coupon_id;
    private String town_coupon_fee;
    private String dish_coupon_fee;
    private String freight_coupon_fee;
    private Integer f_num;
    private Integer is_comment;
    private Integer ps_time;
    private String goods_amount;
    private String shipping_fee;
    private Integer ptype;
    private String refund_reason;
    private Integer pay_status;
    private String pay_time;
    private String pay_type;
    private Integer p_uid;
    private String is_reserve;
    private Integer delivery_type;
    /**
     * The top-level mobile and OrderInfoBean.mobile are stored separately. Which one a reader uses
     * depends entirely on which setter the filling code called.
     */
    private String mobile;
    private String child_token;
    private String first_reduce_fee;
    private String full_reduce_fee;
    private String diners_number;
    private Integer osource;
    private String pickup_time;
    private String update_time;
    private Integer activity_id;
    private String dish_income;
    private String town_income;
    private Integer receipt_number;
    private Integer pay_end_time;
    private Integer confirm_end_time;
    private Integer pay_id;
    private Integer id;
    /**
     * The top-level pack_fee, base_pack_fee, each GoodInfoBean.pack_fee and
     * PrintDataExt.base_pack_fee are all separate Strings. No code here derives one from another,
     * for example by summing the per-item fees.
     */
    private String pack_fee;
    private String ziqu_userphone;
    private String dish_name;
    private Integer order_type;
    private Integer is_show;
    /**
     * order_info is null until setOrder_info is called. A chained read such as
     * getOrder_info().getAddress() therefore throws NullPointerException on a freshly built
     * instance.
     */
    private OrderInfoBean order_info;
    /**
     * goods_info is null, not an empty list, until setGoods_info is called. Loops over
     * getGoods_info() need a null check first.
     */
    private List<GoodInfoBean> goods_info;

    public Integer getActivity_id() {
        return activity_id;
    }

    public Integer getAdd_time() {
        return add_time;
    }

    /**
     * Reads the address field declared near the end of the class. It is distinct from
     * OrderInfoBean.address, and each may hold a different value.
     */
    public String getAddress() {
        return address;
    }

    public String getBase_pack_fee() {
        return base_pack_fee;
    }

    public String getChild_token() {
        return child_token;
    }

    public Integer getConfirm_end_time() {
        return confirm_end_time;
    }

    public Integer getConfirm_time() {
        return confirm_time;
    }

    public Integer getCoupon_type() {
        return coupon_type;
    }

    public String getDelivery_fee() {
        return delivery_fee;
    }

    public Integer getDelivery_status() {
        return delivery_status;
    }

    public Integer getDelivery_type() {
        return delivery_type;
    }

    public String getDiners_number() {
        return diners_number;
    }

    public String getDish_coupon_fee() {
        return dish_coupon_fee;
    }

    public Integer getDish_coupon_id() {
        return dish_coupon_id;
    }

    /**
     * dish_id is declared at the bottom of the class. Java lets accessors refer to a field
     * declared later, so this compiles and reads null until set.
     */
    public Integer getDish_id() {
        return dish_id;
    }

    public String getDish_income() {
        return dish_income;
    }

    public String getDish_name() {
        return dish_name;
    }

    public Integer getF_num() {
        return f_num;
    }

    public String getFirst_reduce_fee() {
        return first_reduce_fee;
    }

    public String getFreight_coupon_fee() {
        return freight_coupon_fee;
    }

    public Integer getFreight_coupon_id() {
        return freight_coupon_id;
    }

    public String getFull_reduce_fee() {
        return full_reduce_fee;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    /**
     * Returns the stored list itself, not a copy. Adding or removing items through the returned
     * list changes this object's goods.
     */
    public List<GoodInfoBean> getGoods_info() {
        return goods_info;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIs_comment() {
        return is_comment;
    }

    /**
     * Returns a primitive int, so an unset value reads 0. By contrast, OrderInfoBean.getIs_invoice
     * returns null when unset, so code reading an invoice flag gets different defaults depending
     * on which object it asks.
     */
    public int getIs_invoice() {
        return is_invoice;
    }

    public Integer getIs_new() {
        return is_new;
    }

    /**
     * is_new_profit is an Integer declared at the bottom of the class. Like the other Integer
     * fields, it reads null until setIs_new_profit runs.
     */
    public Integer getIs_new_profit() {
        return is_new_profit;
    }

    public String getIs_reserve() {
        return is_reserve;
    }

    public Integer getIs_show() {
        return is_show;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    /**
     * Returns the same OrderInfoBean reference that was set. Changes made through it, such as
     * setAddress, show up the next time this getter is called.
     */
    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public Integer getOrder_status() {
        return order_status;
    }

    public Integer getOrder_type() {
        return order_type;
    }

    public Integer getOsource() {
        return osource;
    }

    public Integer getP_uid() {
        return p_uid;
    }

    public String getPack_fee() {
        return pack_fee;
    }

    public Integer getPay_end_time() {
        return pay_end_time;
    }

    public Integer getPay_id() {
        return pay_id;
    }

    public Integer getPay_status() {
        return pay_status;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getPickup_time() {
        return pickup_time;
    }

    public Integer getPs_time() {
        return ps_time;
    }

    public Integer getPtype() {
        return ptype;
    }

    public Integer getReceipt_number() {
        return receipt_number;
    }

    public String getRefund_reason() {
        return refund_reason;
    }

    public String getSettlement_total_fee() {
        return settlement_total_fee;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    /**
     * Reads t_order_status from the fields declared at the end of the class. It is null until
     * setT_order_status is called.
     */
    public Integer getT_order_status() {
        return t_order_status;
    }

    public String getT_token() {
        return t_token;
    }

    public String getTown_coupon_fee() {
        return town_coupon_fee;
    }

    public Integer getTown_coupon_id() {
        return town_coupon_id;
    }

    public String getTown_income() {
        return town_income;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public String getWeather_price() {
        return weather_price;
    }

    public String getZiqu_userphone() {
        return ziqu_userphone;
    }

    /**
     * Setters assign without validation. Passing null to an Integer or String setter clears the
     * stored value.
     */
    public void setActivity_id(Integer activity_id) {
        this.activity_id = activity_id;
    }

    public void setAdd_time(Integer add_time) {
        this.add_time = add_time;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBase_pack_fee(String base_pack_fee) {
        this.base_pack_fee = base_pack_fee;
    }

    public void setChild_token(String child_token) {
        this.child_token = child_token;
    }

    public void setConfirm_end_time(Integer confirm_end_time) {
        this.confirm_end_time = confirm_end_time;
    }

    public void setConfirm_time(Integer confirm_time) {
        this.confirm_time = confirm_time;
    }

    public void setCoupon_type(Integer coupon_type) {
        this.coupon_type = coupon_type;
    }

    public void setDelivery_fee(String delivery_fee) {
        this.delivery_fee = delivery_fee;
    }

    public void setDelivery_status(Integer delivery_status) {
        this.delivery_status = delivery_status;
    }

    public void setDelivery_type(Integer delivery_type) {
        this.delivery_type = delivery_type;
    }

    public void setDiners_number(String diners_number) {
        this.diners_number = diners_number;
    }

    public void setDish_coupon_fee(String dish_coupon_fee) {
        this.dish_coupon_fee = dish_coupon_fee;
    }

    public void setDish_coupon_id(Integer dish_coupon_id) {
        this.dish_coupon_id = dish_coupon_id;
    }

    public void setDish_id(Integer dish_id) {
        this.dish_id = dish_id;
    }

    public void setDish_income(String dish_income) {
        this.dish_income = dish_income;
    }

    public void setDish_name(String dish_name) {
        this.dish_name = dish_name;
    }

    public void setF_num(Integer f_num) {
        this.f_num = f_num;
    }

    public void setFirst_reduce_fee(String first_reduce_fee) {
        this.first_reduce_fee = first_reduce_fee;
    }

    public void setFreight_coupon_fee(String freight_coupon_fee) {
        this.freight_coupon_fee = freight_coupon_fee;
    }

    public void setFreight_coupon_id(Integer freight_coupon_id) {
        this.freight_coupon_id = freight_coupon_id;
    }

    public void setFull_reduce_fee(String full_reduce_fee) {
        this.full_reduce_fee = full_reduce_fee;
    }

    public void setGoods_amount(String goods_amount) {
        this.goods_amount = goods_amount;
    }

    /**
     * Stores the caller's list reference directly. If the caller later mutates the list it passed,
     * this object sees the change, because the two share one list.
     */
    public void setGoods_info(List<GoodInfoBean> goods_info) {
        this.goods_info = goods_info;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIs_comment(Integer is_comment) {
        this.is_comment = is_comment;
    }

    /**
     * Takes a primitive int, so the value cannot be cleared to null. Passing a null Integer here
     * auto-unboxes and throws NullPointerException before the assignment.
     */
    public void setIs_invoice(int is_invoice) {
        this.is_invoice = is_invoice;
    }

    public void setIs_new(Integer is_new) {
        this.is_new = is_new;
    }

    public void setIs_new_profit(Integer is_new_profit) {
        this.is_new_profit = is_new_profit;
    }

    public void setIs_reserve(String is_reserve) {
        this.is_reserve = is_reserve;
    }

    public void setIs_show(Integer is_show) {
        this.is_show = is_show;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    /**
     * Stores the given OrderInfoBean by reference. Passing null detaches it, after which chained
     * reads through getOrder_info fail.
     */
    public void setOrder_info(OrderInfoBean order_info) {
        this.order_info = order_info;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setOrder_status(Integer order_status) {
        this.order_status = order_status;
    }

    public void setOrder_type(Integer order_type) {
        this.order_type = order_type;
    }

    public void setOsource(Integer osource) {
        this.osource = osource;
    }

    public void setP_uid(Integer p_uid) {
        this.p_uid = p_uid;
    }

    public void setPack_fee(String pack_fee) {
        this.pack_fee = pack_fee;
    }

    public void setPay_end_time(Integer pay_end_time) {
        this.pay_end_time = pay_end_time;
    }

    public void setPay_id(Integer pay_id) {
        this.pay_id = pay_id;
    }

    public void setPay_status(Integer pay_status) {
        this.pay_status = pay_status;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setPickup_time(String pickup_time) {
        this.pickup_time = pickup_time;
    }

    public void setPs_time(Integer ps_time) {
        this.ps_time = ps_time;
    }

    public void setPtype(Integer ptype) {
        this.ptype = ptype;
    }

    public void setReceipt_number(Integer receipt_number) {
        this.receipt_number = receipt_number;
    }

    public void setRefund_reason(String refund_reason) {
        this.refund_reason = refund_reason;
    }

    public void setSettlement_total_fee(String settlement_total_fee) {
        this.settlement_total_fee = settlement_total_fee;
    }

    public void setShipping_fee(String shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public void setT_order_status(Integer t_order_status) {
        this.t_order_status = t_order_status;
    }

    public void setT_token(String t_token) {
        this.t_token = t_token;
    }

    public void setTown_coupon_fee(String town_coupon_fee) {
        this.town_coupon_fee = town_coupon_fee;
    }

    public void setTown_coupon_id(Integer town_coupon_id) {
        this.town_coupon_id = town_coupon_id;
    }

    public void setTown_income(String town_income) {
        this.town_income = town_income;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public void setWeather_price(String weather_price) {
        this.weather_price = weather_price;
    }

    public void setZiqu_userphone(String ziqu_userphone) {
        this.ziqu_userphone = ziqu_userphone;
    }

    /**
     * A static nested bean for the order-level details. Every field is an object type, so each
     * reads null until its setter runs.
     */
    public static class OrderInfoBean {

        private String address;
        private String area;
        private String city;
        private String consignee;
        private String delivery_username;
        private String delivery_userphone;
        private String ext;
        private String gift;
        private String goods_id;
        /**
         * invoice is null until setInvoice is called. A chained read such as
         * getInvoice().getType() throws NullPointerException when no InvoiceBean was attached.
         */
        private InvoiceBean invoice;
        /**
         * Boxed Integer here, unlike the outer class's primitive is_invoice. Unset reads null, and
         * unboxing it without a check throws.
         */
        private Integer is_invoice;
        /**
         * Declared as Object, so any value can be stored. Readers must test the runtime type, for
         * example with instanceof String, before casting, or a ClassCastException follows.
         */
        private Object meal_time;
        private String message_content;
        private String message_img;
        private String mobile;
        private Integer order_id;
        private String order_sn;
        private String pickup_username;
        private String pickup_userphone;
        private String post_info;
        private String province;
        private String takeout_time;
        /**
         * u_lat and u_lng are Strings. Numeric use needs parsing, for example Double.parseDouble,
         * which throws NumberFormatException on null-free non-numeric text and
         * NullPointerException on null.
         */
        private String u_lat;
        private String u_lng;

        public String getAddress() {
            return address;
        }

        public String getArea() {
            return area;
        }

        public String getCity() {
            return city;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getDelivery_username() {
            return delivery_username;
        }

        public String getDelivery_userphone() {
            return delivery_userphone;
        }

        public String getExt() {
            return ext;
        }

        public String getGift() {
            return gift;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public InvoiceBean getInvoice() {
            return invoice;
        }

        public Integer getIs_invoice() {
            return is_invoice;
        }

        /**
         * Returns the stored Object without any cast or conversion, so the caller decides how to
         * interpret it.
         */
        public Object getMeal_time() {
            return meal_time;
        }

        public String getMessage_content() {
            return message_content;
        }

        public String getMessage_img() {
            return message_img;
        }

        public String getMobile() {
            return mobile;
        }

        public Integer getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getPickup_username() {
            return pickup_username;
        }

        public String getPickup_userphone() {
            return pickup_userphone;
        }

        public String getPost_info() {
            return post_info;
        }

        public String getProvince() {
            return province;
        }

        public String getTakeout_time() {
            return takeout_time;
        }

        public String getU_lat() {
            return u_lat;
        }

        public String getU_lng() {
            return u_lng;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public void setDelivery_username(String delivery_username) {
            this.delivery_username = delivery_username;
        }

        public void setDelivery_userphone(String delivery_userphone) {
            this.delivery_userphone = delivery_userphone;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public void setGift(String gift) {
            this.gift = gift;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setInvoice(InvoiceBean invoice) {
            this.invoice = invoice;
        }

        public void setIs_invoice(Integer is_invoice) {
            this.is_invoice = is_invoice;
        }

        public void setMeal_time(Object meal_time) {
            this.meal_time = meal_time;
        }

        public void setMessage_content(String message_content) {
            this.message_content = message_content;
        }

        public void setMessage_img(String message_img) {
            this.message_img = message_img;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setOrder_id(Integer order_id) {
            this.order_id = order_id;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public void setPickup_username(String pickup_username) {
            this.pickup_username = pickup_username;
        }

        public void setPickup_userphone(String pickup_userphone) {
            this.pickup_userphone = pickup_userphone;
        }

        public void setPost_info(String post_info) {
            this.post_info = post_info;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setTakeout_time(String takeout_time) {
            this.takeout_time = takeout_time;
        }

        public void setU_lat(String u_lat) {
            this.u_lat = u_lat;
        }

        public void setU_lng(String u_lng) {
            this.u_lng = u_lng;
        }
    }

    /**
     * Each GoodInfoBean is one list entry. Its int fields read 0 when unset and its String fields
     * read null.
     */
    public static class GoodInfoBean {

        private String goods_name;
        private String goods_attr;
        /**
         * goods_number is a primitive int, so an absent value cannot be told apart from a real 0.
         */
        private int goods_number;
        /**
         * goods_amount and goods_price are free Strings. Nothing here checks that goods_amount
         * equals goods_price times goods_number, for example "3.00" × 2 = "6.00", so any such
         * relationship must be kept by the code that fills them.
         */
        private String goods_amount;
        private String goods_price;
        /**
         * refund_num and is_refund are independent ints. Nothing here ties them together, so a
         * refund count above zero can coexist with is_refund at 0.
         */
        private int refund_num;
        private int is_refund;
        private int discount_count;
        private String discount_price;
        private String pack_fee;
        private int pocket;

        public int getDiscount_count() {
            return discount_count;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public String getGoods_amount() {
            return goods_amount;
        }

        public String getGoods_attr() {
            return goods_attr;
        }

        public String getGoods_name() {
            return goods_name;
        }

        /**
         * Returns 0 for an item whose quantity was never set.
         */
        public int getGoods_number() {
            return goods_number;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public int getIs_refund() {
            return is_refund;
        }

        public String getPack_fee() {
            return pack_fee;
        }

        public int getPocket() {
            return pocket;
        }

        public int getRefund_num() {
            return refund_num;
        }

        public void setDiscount_count(int discount_count) {
            this.discount_count = discount_count;
        }

        public void setDiscount_price(String discount_price) {
            this.discount_price = discount_price;
        }

        public void setGoods_amount(String goods_amount) {
            this.goods_amount = goods_amount;
        }

        public void setGoods_attr(String goods_attr) {
            this.goods_attr = goods_attr;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_number(int goods_number) {
            this.goods_number = goods_number;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public void setIs_refund(int is_refund) {
            this.is_refund = is_refund;
        }

        public void setPack_fee(String pack_fee) {
            this.pack_fee = pack_fee;
        }

        public void setPocket(int pocket) {
            this.pocket = pocket;
        }

        public void setRefund_num(int refund_num) {
            this.refund_num = refund_num;
        }
    }

    /**
     * A static nested bean attached to OrderInfoBean through setInvoice. Its two String fields
     * read null when unset and type reads 0.
     */
    public static class InvoiceBean {
        private String invoice_header;
        private String tax_number;
        /**
         * type is a primitive int, so an InvoiceBean created but never filled reports 0 rather
         * than null.
         */
        private int type;

        public String getInvoice_header() {
            return invoice_header;
        }

        public String getTax_number() {
            return tax_number;
        }

        /**
         * Returns 0 when setType was never called.
         */
        public int getType() {
            return type;
        }

        public void setInvoice_header(String invoice_header) {
            this.invoice_header = invoice_header;
        }

        public void setTax_number(String tax_number) {
            this.tax_number = tax_number;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * These fields back accessors defined earlier in the class. None has an initializer, so their
     * position has no effect on construction: is_invoice starts at 0 and the others at null.
     */
    private int is_invoice;
    private Integer is_new_profit;
    private String address;
    private Integer dish_id;
    private Integer t_order_status;
}

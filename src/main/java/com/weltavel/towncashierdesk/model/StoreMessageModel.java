/*
 * Holds one store-status result as a plain mutable object: a numeric code, a text info and a
 * DataBean payload, which in turn points to a GroupShowData and a WorkTimeData. Each class is a
 * set of fields with matching get and set methods. None of them validates, converts or copies what
 * it is given, so values come out exactly as they were set and stay null until set. Apart from
 * code, every leaf value, counts and amounts included, is kept as a String that callers must parse
 * or compare themselves.
 */
package com.weltavel.towncashierdesk.model;

public class StoreMessageModel {
    /**
     * Unlike the boxed Integer codes in the sibling models, this is a primitive int: it reads 0
     * when never set and can't hold null, so an absent code and a code of 0 look the same.
     */
    private int code;
    /**
     * Null until setData is called, so getData().getDish_name() on an unset payload throws
     * NullPointerException; callers reading nested values must check it first.
     */
    private DataBean data;
    private String info;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Static nested, so it can be built without an outer instance, as new
     * StoreMessageModel.DataBean(). Its simple name is shared with DataBean classes in other
     * models, so code that uses more than one needs the qualified name.
     */
    public static class DataBean {
        private String dish_name;
        private String dish_logo;
        private String average_price;
        private String business_type;
        private String ctype;
        private String scatype;
        /**
         * Points to a separate GroupShowData object declared beside DataBean in the outer class;
         * the reference is kept as given, so later changes to that object show through
         * getGroup_show().
         */
        private GroupShowData group_show;
        private String dish_unread_comment_count;
        /**
         * Flag-like is_* fields are Strings too, so they must be compared with equals rather than
         * ==, and calling equals on one that was never set throws NullPointerException.
         */
        private String is_show_group_purchase;
        /**
         * Counts and amounts here are Strings, not numbers: a total of "12.50" has to be parsed by
         * the caller, and Integer.parseInt or Double.parseDouble on a null or blank value throws
         * NumberFormatException.
         */
        private String order_day_count;
        private String order_day_amount;
        private String yesterday_order_amount;
        private String order_month_count;
        private String order_month_amount;
        private String is_store_delivery;
        /**
         * Holds the begin and end strings as one WorkTimeData object; both stay null unless that
         * object's setters ran.
         */
        private WorkTimeData yingye_time;
        private String is_showup_bank;
        private String wallet_is_show;
        private String is_show_wechat;
        private String town_is_disable;
        private String is_yingye_status;
        private String audio_type;
        private String status;
        private String is_notice;
        private String wallet_pop;
        private String w_mendian_code;
        private String auth_phone;

        /**
         * Getters return the stored value directly with no default substitution, so an unset field
         * comes back as null.
         */
        public String getDish_name() {
            return dish_name;
        }

        public String getDish_logo() {
            return dish_logo;
        }

        public String getAverage_price() {
            return average_price;
        }

        public String getBusiness_type() {
            return business_type;
        }

        public String getCtype() {
            return ctype;
        }

        public String getScatype() {
            return scatype;
        }

        public GroupShowData getGroup_show() {
            return group_show;
        }

        public String getDish_unread_comment_count() {
            return dish_unread_comment_count;
        }

        public String getIs_show_group_purchase() {
            return is_show_group_purchase;
        }

        public String getOrder_day_count() {
            return order_day_count;
        }

        public String getOrder_day_amount() {
            return order_day_amount;
        }

        public String getYesterday_order_amount() {
            return yesterday_order_amount;
        }

        public String getOrder_month_count() {
            return order_month_count;
        }

        public String getOrder_month_amount() {
            return order_month_amount;
        }

        public String getIs_store_delivery() {
            return is_store_delivery;
        }

        /**
         * Returns the held WorkTimeData reference itself, so edits made through it change this
         * DataBean's state as well.
         */
        public WorkTimeData getYingye_time() {
            return yingye_time;
        }

        public String getIs_showup_bank() {
            return is_showup_bank;
        }

        public String getWallet_is_show() {
            return wallet_is_show;
        }

        public String getIs_show_wechat() {
            return is_show_wechat;
        }

        public String getTown_is_disable() {
            return town_is_disable;
        }

        public String getIs_yingye_status() {
            return is_yingye_status;
        }

        public String getAudio_type() {
            return audio_type;
        }

        public String getStatus() {
            return status;
        }

        public String getIs_notice() {
            return is_notice;
        }

        public String getWallet_pop() {
            return wallet_pop;
        }

        public String getW_mendian_code() {
            return w_mendian_code;
        }

        public String getAuth_phone() {
            return auth_phone;
        }

        /**
         * Setters overwrite with no checks, and the same holds for every setter below: null or an
         * empty string is stored as is.
         */
        public void setDish_name(String dish_name) {
            this.dish_name = dish_name;
        }

        public void setDish_logo(String dish_logo) {
            this.dish_logo = dish_logo;
        }

        public void setAverage_price(String average_price) {
            this.average_price = average_price;
        }

        public void setBusiness_type(String business_type) {
            this.business_type = business_type;
        }

        public void setCtype(String ctype) {
            this.ctype = ctype;
        }

        public void setScatype(String scatype) {
            this.scatype = scatype;
        }

        public void setGroup_show(GroupShowData group_show) {
            this.group_show = group_show;
        }

        public void setDish_unread_comment_count(String dish_unread_comment_count) {
            this.dish_unread_comment_count = dish_unread_comment_count;
        }

        public void setIs_show_group_purchase(String is_show_group_purchase) {
            this.is_show_group_purchase = is_show_group_purchase;
        }

        public void setOrder_day_count(String order_day_count) {
            this.order_day_count = order_day_count;
        }

        public void setOrder_day_amount(String order_day_amount) {
            this.order_day_amount = order_day_amount;
        }

        public void setYesterday_order_amount(String yesterday_order_amount) {
            this.yesterday_order_amount = yesterday_order_amount;
        }

        public void setOrder_month_count(String order_month_count) {
            this.order_month_count = order_month_count;
        }

        public void setOrder_month_amount(String order_month_amount) {
            this.order_month_amount = order_month_amount;
        }

        public void setIs_store_delivery(String is_store_delivery) {
            this.is_store_delivery = is_store_delivery;
        }

        public void setYingye_time(WorkTimeData yingye_time) {
            this.yingye_time = yingye_time;
        }

        public void setIs_showup_bank(String is_showup_bank) {
            this.is_showup_bank = is_showup_bank;
        }

        public void setWallet_is_show(String wallet_is_show) {
            this.wallet_is_show = wallet_is_show;
        }

        public void setIs_show_wechat(String is_show_wechat) {
            this.is_show_wechat = is_show_wechat;
        }

        public void setTown_is_disable(String town_is_disable) {
            this.town_is_disable = town_is_disable;
        }

        public void setIs_yingye_status(String is_yingye_status) {
            this.is_yingye_status = is_yingye_status;
        }

        public void setAudio_type(String audio_type) {
            this.audio_type = audio_type;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setIs_notice(String is_notice) {
            this.is_notice = is_notice;
        }

        public void setWallet_pop(String wallet_pop) {
            this.wallet_pop = wallet_pop;
        }

        public void setW_mendian_code(String w_mendian_code) {
            this.w_mendian_code = w_mendian_code;
        }

        public void setAuth_phone(String auth_phone) {
            this.auth_phone = auth_phone;
        }
    }
    /**
     * Declared at the outer level rather than inside DataBean, so its name is
     * StoreMessageModel.GroupShowData; its three values are Strings like the flags in DataBean.
     */
    public static class GroupShowData {
        private String order_show;
        private String write_off_show;
        private String activity_show;

        public String getOrder_show() {
            return order_show;
        }

        public String getWrite_off_show() {
            return write_off_show;
        }

        public String getActivity_show() {
            return activity_show;
        }

        public void setOrder_show(String order_show) {
            this.order_show = order_show;
        }

        public void setWrite_off_show(String write_off_show) {
            this.write_off_show = write_off_show;
        }

        public void setActivity_show(String activity_show) {
            this.activity_show = activity_show;
        }
    }

    /**
     * Also declared at the outer level. The setters accept any strings, and nothing here checks
     * their format or that the begin value comes before the end value.
     */
    public static class WorkTimeData {
        private String yingye_btime;
        private String yingye_etime;

        /**
         * Both getters return null until set, so formatting a time range needs a null check on
         * each side.
         */
        public String getYingye_btime() {
            return yingye_btime;
        }

        public String getYingye_etime() {
            return yingye_etime;
        }

        public void setYingye_btime(String yingye_btime) {
            this.yingye_btime = yingye_btime;
        }

        public void setYingye_etime(String yingye_etime) {
            this.yingye_etime = yingye_etime;
        }
    }
}

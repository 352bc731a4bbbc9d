/*
 * Holds a response whose data is a single DataBean rather than a list, with a numeric code and an
 * info string beside it. The DataBean gathers a large flat set of values: names and text, prices
 * and discount as strings, counts such as stock, sales and refund_num as Integer, times as
 * strings, and several lists. One of those lists holds nested ImgUrlBean objects with id, name and
 * url. No method reads another field or checks what it is given, so keeping related fields
 * consistent is up to the caller.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

public class VerificationMessageModel {

    /**
     * Integer, so it is null until set. Callers comparing it with an int must check for null
     * first, or unboxing throws NullPointerException.
     */
    private Integer code;
    /**
     * A single object here, where VerificationListModel keeps a list of its own DataBean. The two
     * nested classes share a name but are separate types with different field types.
     */
    private DataBean data;
    private String info;

    public Integer getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public static class DataBean {

        /**
         * Every time-like field in this class (add_time, begin_time, end_time, updated_at,
         * use_begin_time, use_end_time) is a String. Any ordering or arithmetic on them needs
         * parsing by the reader.
         */
        private String add_time;
        private String begin_time;
        /**
         * Price-like values (crossed_price, discount, price) are kept as text. Turning them into
         * numbers, and handling text that does not parse, is left to whoever reads them.
         */
        private String crossed_price;
        private String detail;
        private String discount;
        private Integer dish_id;
        private String end_time;
        private Integer grounding;
        private Integer id;
        private String know;
        /**
         * Numeric counts and limits use Integer, so each may be null when the value was never set.
         * Unboxing such a null throws NullPointerException.
         */
        private Integer lifespan;
        /**
         * max_purchase is not checked against stock or use_num, and its setter accepts any value,
         * including negatives or null.
         */
        private Integer max_purchase;
        private String name;
        private String phone;
        private String price;
        private Integer process_status;
        private Integer refund_num;
        /**
         * sales and virtually_sales are stored separately and never combined here. Any total built
         * from them must be computed by the reader.
         */
        private Integer sales;
        private Integer sort;
        private Integer stock;
        /**
         * Kept as an opaque string; nothing in this class reads or alters it.
         */
        private String t_token;
        /**
         * time_type and use_time_type are independent Integer fields, and this class does not tie
         * either one to the time strings above.
         */
        private Integer time_type;
        private Integer type;
        private String updated_at;
        private Integer updated_user_id;
        private Integer updated_user_type;
        private String use_begin_time;
        private String use_end_time;
        private Integer use_num;
        private Integer use_time_type;
        private Integer virtually_sales;
        /**
         * Declared as List<?>, so elements can be read only as Object and nothing but null can be
         * added. A caller must cast each element to use it.
         */
        private List<?> dishes_data;
        /**
         * img holds plain strings while img_url holds ImgUrlBean objects. The two lists are set
         * independently, and nothing keeps them the same length or order.
         */
        private List<String> img;
        private List<ImgUrlBean> img_url;
        /**
         * tags and tagsList are separate lists with separate setters, so updating one leaves the
         * other unchanged.
         */
        private List<String> tags;
        private List<String> tagsList;

        public String getAdd_time() {
            return add_time;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public String getCrossed_price() {
            return crossed_price;
        }

        public String getDetail() {
            return detail;
        }

        public String getDiscount() {
            return discount;
        }

        public Integer getDish_id() {
            return dish_id;
        }

        public String getEnd_time() {
            return end_time;
        }

        public Integer getGrounding() {
            return grounding;
        }

        public Integer getId() {
            return id;
        }

        public String getKnow() {
            return know;
        }

        public Integer getLifespan() {
            return lifespan;
        }

        public Integer getMax_purchase() {
            return max_purchase;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getPrice() {
            return price;
        }

        public Integer getProcess_status() {
            return process_status;
        }

        public Integer getRefund_num() {
            return refund_num;
        }

        public Integer getSales() {
            return sales;
        }

        public Integer getSort() {
            return sort;
        }

        public Integer getStock() {
            return stock;
        }

        public String getT_token() {
            return t_token;
        }

        public Integer getTime_type() {
            return time_type;
        }

        public Integer getType() {
            return type;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public Integer getUpdated_user_id() {
            return updated_user_id;
        }

        public Integer getUpdated_user_type() {
            return updated_user_type;
        }

        public String getUse_begin_time() {
            return use_begin_time;
        }

        public String getUse_end_time() {
            return use_end_time;
        }

        public Integer getUse_num() {
            return use_num;
        }

        public Integer getUse_time_type() {
            return use_time_type;
        }

        public Integer getVirtually_sales() {
            return virtually_sales;
        }

        public List<?> getDishes_data() {
            return dishes_data;
        }

        public List<String> getImg() {
            return img;
        }

        /**
         * Returns the live list, so adding or removing through it changes this object's content.
         */
        public List<ImgUrlBean> getImg_url() {
            return img_url;
        }

        public List<String> getTags() {
            return tags;
        }

        public List<String> getTagsList() {
            return tagsList;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public void setCrossed_price(String crossed_price) {
            this.crossed_price = crossed_price;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setDish_id(Integer dish_id) {
            this.dish_id = dish_id;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setGrounding(Integer grounding) {
            this.grounding = grounding;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setKnow(String know) {
            this.know = know;
        }

        public void setLifespan(Integer lifespan) {
            this.lifespan = lifespan;
        }

        public void setMax_purchase(Integer max_purchase) {
            this.max_purchase = max_purchase;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProcess_status(Integer process_status) {
            this.process_status = process_status;
        }

        public void setRefund_num(Integer refund_num) {
            this.refund_num = refund_num;
        }

        public void setSales(Integer sales) {
            this.sales = sales;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public void setStock(Integer stock) {
            this.stock = stock;
        }

        public void setT_token(String t_token) {
            this.t_token = t_token;
        }

        public void setTime_type(Integer time_type) {
            this.time_type = time_type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setUpdated_user_id(Integer updated_user_id) {
            this.updated_user_id = updated_user_id;
        }

        public void setUpdated_user_type(Integer updated_user_type) {
            this.updated_user_type = updated_user_type;
        }

        public void setUse_begin_time(String use_begin_time) {
            this.use_begin_time = use_begin_time;
        }

        public void setUse_end_time(String use_end_time) {
            this.use_end_time = use_end_time;
        }

        public void setUse_num(Integer use_num) {
            this.use_num = use_num;
        }

        public void setUse_time_type(Integer use_time_type) {
            this.use_time_type = use_time_type;
        }

        public void setVirtually_sales(Integer virtually_sales) {
            this.virtually_sales = virtually_sales;
        }

        public void setDishes_data(List<?> dishes_data) {
            this.dishes_data = dishes_data;
        }

        public void setImg(List<String> img) {
            this.img = img;
        }

        public void setImg_url(List<ImgUrlBean> img_url) {
            this.img_url = img_url;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public void setTagsList(List<String> tagsList) {
            this.tagsList = tagsList;
        }

        /**
         * Static nested class, so it can be created without an enclosing DataBean. Its id is a
         * String here, although DataBean.id is an Integer.
         */
        public static class ImgUrlBean {

            private String id;
            private String name;
            private String url;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}

/*
 * Holds a response with a status code, a message and one activity record whose rule list carries
 * per-coupon settings, all through plain getters and setters. DataBean describes the activity by
 * begin and end times, area, content, status and reason, and it owns the List of RuleBean entries.
 * Each RuleBean mixes two kinds of field: Integer fields for counts, ids, flags and q_ times, and
 * String fields for the *_jiner amounts and for the create and update times. No method computes or
 * checks anything, so every test on these values is left to the caller.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

public class CouponMessageModel {

    /**
     * Boxed like every other Integer field in this file, so a missing value stays null. Unboxing
     * it, as in getCode() == 0, throws NullPointerException.
     */
    private Integer code;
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
         * The activity begin and end times are Strings while RuleBean's q_ times are Integer, so
         * comparing an activity time with a rule time needs a conversion on one side.
         */
        private String activity_begin_time;
        private String activity_end_time;
        private String area;
        private String content;
        /**
         * id is an Integer object, so comparing two ids with == compares references. That only
         * happens to work inside the cached range -128 to 127: two Integer.valueOf(1000) values
         * are false under == but true under equals.
         */
        private Integer id;
        private String reason;
        /**
         * getRule returns the stored list itself, not a copy, and returns null when setRule was
         * never called; iterating it needs a null check.
         */
        private List<RuleBean> rule;
        /**
         * status and reason are separate fields; nothing here ties a reason to a particular status
         * value.
         */
        private Integer status;

        public String getActivity_begin_time() {
            return activity_begin_time;
        }

        public String getActivity_end_time() {
            return activity_end_time;
        }

        public String getArea() {
            return area;
        }

        public String getContent() {
            return content;
        }

        public Integer getId() {
            return id;
        }

        public String getReason() {
            return reason;
        }

        public List<RuleBean> getRule() {
            return rule;
        }

        public Integer getStatus() {
            return status;
        }

        public void setActivity_begin_time(String activity_begin_time) {
            this.activity_begin_time = activity_begin_time;
        }

        public void setActivity_end_time(String activity_end_time) {
            this.activity_end_time = activity_end_time;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setRule(List<RuleBean> rule) {
            this.rule = rule;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        /**
         * Holds one rule entry. None of its fields is derived from another; for example, changing
         * q_limit_num does not touch get_limit.
         */
        public static class RuleBean {
            private Integer coupon_type;
            private String create_time;
            /**
             * The *_jiner fields are text, so summing or comparing them needs parsing. new
             * BigDecimal("10.50").add(new BigDecimal("2.25")) gives 12.75 exactly, where double
             * arithmetic may not, and both parsers throw NumberFormatException on empty or
             * non-numeric text.
             */
            private String dish_jiner;
            private Integer get_limit;
            private Integer id;
            /**
             * is_del and is_share_discount are Integer rather than boolean. A test should compare
             * against a chosen constant with equals, which returns false for null instead of
             * throwing as unboxing would.
             */
            private Integer is_del;
            private Integer is_share_discount;
            private String name;
            private String plat_jiner;
            private Integer platform_activity_id;
            /**
             * q_begin_time, q_end_time, q_s_begin_time and q_s_end_time are Integer while
             * create_time and update_time are Strings. Nothing checks that a begin value is below
             * its matching end value.
             */
            private Integer q_begin_time;
            private String q_diyong_jiner;
            private Integer q_end_time;
            private Integer q_limit_num;
            private Integer q_s_begin_time;
            private Integer q_s_end_time;
            private String q_xiaofei_jiner;
            private String town_jiner;
            private Integer type;
            private String update_time;
            private Integer use_type;
            /**
             * valid_day and valid_type are set independently; nothing here reads one to decide the
             * other.
             */
            private Integer valid_day;
            private Integer valid_type;

            /**
             * Getters hand back the boxed values exactly as stored, so any of them may return
             * null.
             */
            public Integer getCoupon_type() {
                return coupon_type;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getDish_jiner() {
                return dish_jiner;
            }

            public Integer getGet_limit() {
                return get_limit;
            }

            public Integer getId() {
                return id;
            }

            public Integer getIs_del() {
                return is_del;
            }

            public Integer getIs_share_discount() {
                return is_share_discount;
            }

            public String getName() {
                return name;
            }

            public String getPlat_jiner() {
                return plat_jiner;
            }

            public Integer getPlatform_activity_id() {
                return platform_activity_id;
            }

            public Integer getQ_begin_time() {
                return q_begin_time;
            }

            public String getQ_diyong_jiner() {
                return q_diyong_jiner;
            }

            public Integer getQ_end_time() {
                return q_end_time;
            }

            public Integer getQ_limit_num() {
                return q_limit_num;
            }

            public Integer getQ_s_begin_time() {
                return q_s_begin_time;
            }

            public Integer getQ_s_end_time() {
                return q_s_end_time;
            }

            public String getQ_xiaofei_jiner() {
                return q_xiaofei_jiner;
            }

            public String getTown_jiner() {
                return town_jiner;
            }

            public Integer getType() {
                return type;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public Integer getUse_type() {
                return use_type;
            }

            public Integer getValid_day() {
                return valid_day;
            }

            public Integer getValid_type() {
                return valid_type;
            }

            public void setCoupon_type(Integer coupon_type) {
                this.coupon_type = coupon_type;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setDish_jiner(String dish_jiner) {
                this.dish_jiner = dish_jiner;
            }

            public void setGet_limit(Integer get_limit) {
                this.get_limit = get_limit;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setIs_del(Integer is_del) {
                this.is_del = is_del;
            }

            public void setIs_share_discount(Integer is_share_discount) {
                this.is_share_discount = is_share_discount;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPlat_jiner(String plat_jiner) {
                this.plat_jiner = plat_jiner;
            }

            public void setPlatform_activity_id(Integer platform_activity_id) {
                this.platform_activity_id = platform_activity_id;
            }

            public void setQ_begin_time(Integer q_begin_time) {
                this.q_begin_time = q_begin_time;
            }

            public void setQ_diyong_jiner(String q_diyong_jiner) {
                this.q_diyong_jiner = q_diyong_jiner;
            }

            public void setQ_end_time(Integer q_end_time) {
                this.q_end_time = q_end_time;
            }

            public void setQ_limit_num(Integer q_limit_num) {
                this.q_limit_num = q_limit_num;
            }

            public void setQ_s_begin_time(Integer q_s_begin_time) {
                this.q_s_begin_time = q_s_begin_time;
            }

            public void setQ_s_end_time(Integer q_s_end_time) {
                this.q_s_end_time = q_s_end_time;
            }

            public void setQ_xiaofei_jiner(String q_xiaofei_jiner) {
                this.q_xiaofei_jiner = q_xiaofei_jiner;
            }

            public void setTown_jiner(String town_jiner) {
                this.town_jiner = town_jiner;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public void setUse_type(Integer use_type) {
                this.use_type = use_type;
            }

            public void setValid_day(Integer valid_day) {
                this.valid_day = valid_day;
            }

            public void setValid_type(Integer valid_type) {
                this.valid_type = valid_type;
            }
        }
    }
}

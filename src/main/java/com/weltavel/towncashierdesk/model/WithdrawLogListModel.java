/*
 * Holds a response whose single DataBean bundles three parts: ListDataBeanX, an AccountInfoBean
 * and a DishConfigInfoBean. ListDataBeanX holds a count and a list of ListDataBean entries. Each
 * entry carries a set of cash fields, ids, tokens and times, almost all as Strings, with
 * cash_status as an int. A reader goes through getData(), then getList_data() twice, to reach the
 * entries, and no method computes or checks anything.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

public class WithdrawLogListModel {

    /**
     * Primitive int, unlike the Integer code in the Verification models. It is 0 on a new object
     * and never null, so an unset value cannot be told apart from a real 0.
     */
    private int code;
    private String info;
    /**
     * Null until set. Every path to the entries starts here, so readers must check it before going
     * further.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * list_data names two different levels: this field holds a ListDataBeanX, and that
         * object's own list_data holds the List<ListDataBean>. Reaching an entry takes
         * getData().getList_data().getList_data(), with a null check at each step.
         */
        private ListDataBeanX list_data;
        private AccountInfoBean account_info;
        private DishConfigInfoBean dish_config_info;

        public ListDataBeanX getList_data() {
            return list_data;
        }

        public AccountInfoBean getAccount_info() {
            return account_info;
        }

        public DishConfigInfoBean getDish_config_info() {
            return dish_config_info;
        }

        public void setList_data(ListDataBeanX list_data) {
            this.list_data = list_data;
        }

        public void setAccount_info(AccountInfoBean account_info) {
            this.account_info = account_info;
        }

        public void setDish_config_info(DishConfigInfoBean dish_config_info) {
            this.dish_config_info = dish_config_info;
        }

        public static class ListDataBeanX {

            /**
             * count is a String stored apart from the list. Nothing compares it with
             * list_data.size(), so the two can differ.
             */
            private String count;
            private List<ListDataBean> list_data;

            public String getCount() {
                return count;
            }

            public List<ListDataBean> getList_data() {
                return list_data;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public void setList_data(List<ListDataBean> list_data) {
                this.list_data = list_data;
            }

            public static class ListDataBean {

                /**
                 * token and child_token are separate opaque strings that nothing here reads or
                 * relates.
                 */
                private String token;
                private String add_time;
                /**
                 * Amount fields such as cash_jiner, cash_shijie_jiner, cash_available and cash_fee
                 * are Strings. No field here is computed from the others, so any relation between
                 * them has to be worked out by the reader after parsing.
                 */
                private String cash_jiner;
                private String id;
                private String dish_id;
                private String cash_shijie_jiner;
                private String atype;
                private String cash_order;
                /**
                 * The only primitive in an entry, so it reads 0 when never set, and 0 cannot mark
                 * an unset status here.
                 */
                private int cash_status;
                private String cash_do_time;
                private String cash_available;
                private String cash_fee;
                /**
                 * is_offline is text rather than a boolean, so a reader compares it against the
                 * strings it expects instead of testing a flag.
                 */
                private String is_offline;
                /**
                 * cash_fail_info is stored like every other field; nothing here ties its presence
                 * to a particular cash_status value.
                 */
                private String cash_fail_info;
                private String child_token;

                public String getToken() {
                    return token;
                }

                public String getAdd_time() {
                    return add_time;
                }

                public String getCash_jiner() {
                    return cash_jiner;
                }

                public String getId() {
                    return id;
                }

                public String getDish_id() {
                    return dish_id;
                }

                public String getCash_shijie_jiner() {
                    return cash_shijie_jiner;
                }

                public String getAtype() {
                    return atype;
                }

                public String getCash_order() {
                    return cash_order;
                }

                public int getCash_status() {
                    return cash_status;
                }

                public String getCash_do_time() {
                    return cash_do_time;
                }

                public String getCash_available() {
                    return cash_available;
                }

                public String getCash_fee() {
                    return cash_fee;
                }

                public String getIs_offline() {
                    return is_offline;
                }

                public String getCash_fail_info() {
                    return cash_fail_info;
                }

                public String getChild_token() {
                    return child_token;
                }

                public void setToken(String token) {
                    this.token = token;
                }

                public void setAdd_time(String add_time) {
                    this.add_time = add_time;
                }

                public void setCash_jiner(String cash_jiner) {
                    this.cash_jiner = cash_jiner;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setDish_id(String dish_id) {
                    this.dish_id = dish_id;
                }

                public void setCash_shijie_jiner(String cash_shijie_jiner) {
                    this.cash_shijie_jiner = cash_shijie_jiner;
                }

                public void setAtype(String atype) {
                    this.atype = atype;
                }

                public void setCash_order(String cash_order) {
                    this.cash_order = cash_order;
                }

                public void setCash_status(int cash_status) {
                    this.cash_status = cash_status;
                }

                public void setCash_do_time(String cash_do_time) {
                    this.cash_do_time = cash_do_time;
                }

                public void setCash_available(String cash_available) {
                    this.cash_available = cash_available;
                }

                public void setCash_fee(String cash_fee) {
                    this.cash_fee = cash_fee;
                }

                public void setIs_offline(String is_offline) {
                    this.is_offline = is_offline;
                }

                public void setCash_fail_info(String cash_fail_info) {
                    this.cash_fail_info = cash_fail_info;
                }

                public void setChild_token(String child_token) {
                    this.child_token = child_token;
                }
            }
        }

        /**
         * The counts and the limit are Strings, so comparing cash_wan_count or cash_dai_count
         * numerically needs parsing first.
         */
        public static class AccountInfoBean {

            private String version;
            private String cash_wan_count;
            private String cash_dai_count;
            /**
             * cash_limit_jiner appears here and in DishConfigInfoBean as two separate fields.
             * Nothing keeps them equal, so a reader must choose which one to use.
             */
            private String cash_limit_jiner;

            public String getVersion() {
                return version;
            }

            public String getCash_wan_count() {
                return cash_wan_count;
            }

            public String getCash_dai_count() {
                return cash_dai_count;
            }

            public String getCash_limit_jiner() {
                return cash_limit_jiner;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public void setCash_wan_count(String cash_wan_count) {
                this.cash_wan_count = cash_wan_count;
            }

            public void setCash_dai_count(String cash_dai_count) {
                this.cash_dai_count = cash_dai_count;
            }

            public void setCash_limit_jiner(String cash_limit_jiner) {
                this.cash_limit_jiner = cash_limit_jiner;
            }
        }

        /**
         * Holds its own cash_fee, separate from the per-entry cash_fee in ListDataBean; each is
         * set on its own.
         */
        public static class DishConfigInfoBean {

            private String cash_limit_jiner;
            private String cash_fee;

            public String getCash_limit_jiner() {
                return cash_limit_jiner;
            }

            public String getCash_fee() {
                return cash_fee;
            }

            public void setCash_limit_jiner(String cash_limit_jiner) {
                this.cash_limit_jiner = cash_limit_jiner;
            }

            public void setCash_fee(String cash_fee) {
                this.cash_fee = cash_fee;
            }
        }
    }
}

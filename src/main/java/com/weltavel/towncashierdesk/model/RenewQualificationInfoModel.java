/*
 * A read-only envelope whose single data object holds each licence and ID picture as a url field
 * plus a plain field. It also holds the registration numbers and dates, the manager's contact
 * details, a review status with a reason, a chain section and a list of medicine-licence pictures.
 * No field can be set through a method, and most fields are text.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

/** The store's qualification papers as last submitted (getLicenseInfo), with their review status. */
public class RenewQualificationInfoModel {
    /**
     * A primitive int, so an absent code reads as 0.
     */
    private int code;
    private String info;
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

    public static class DataBean {
        /**
         * Each picture comes as a pair, this url field and its bare counterpart, and the two are
         * read separately through their own getters.
         */
        private String license_url;
        private String license;
        private String food_license_url;
        private String food_license;
        private String idcard_up_url;
        private String idcard_up;
        private String idcard_down_url;
        /**
         * Unlike its string partner idcard_up, this is a Number. Reading it as text needs toString
         * after a null check.
         */
        private Number idcard_down;
        private String license_no;
        private String license_time;
        private String food_license_no;
        private String food_license_time;
        /**
         * Dates are kept as text, and no format or order between the time fields is enforced here.
         */
        private String food_license_vtime;
        private String name;
        private String place;
        private String scope;
        private String manager;
        private String mobile;
        private String idcard;
        /**
         * A Number, not an int, so it can be null. Compare it through intValue after a null check,
         * because equals against an Integer returns false when the stored subclass differs, for
         * example a Double holding 1.0.
         */
        private Number status;
        private String reason;
        private String chain;
        private String chain_url;
        private String chain_dead_time;
        /**
         * Null when no medicine-licence pictures were sent; each entry is only an id/url pair.
         */
        private List<MedicineLicenseBean> medicine_license;

        public String getLicense_url() {
            return license_url;
        }

        public String getLicense() {
            return license;
        }

        public String getFood_license_url() {
            return food_license_url;
        }

        public String getFood_license() {
            return food_license;
        }

        public String getIdcard_up_url() {
            return idcard_up_url;
        }

        public String getIdcard_up() {
            return idcard_up;
        }

        public String getIdcard_down_url() {
            return idcard_down_url;
        }

        public Number getIdcard_down() {
            return idcard_down;
        }

        public String getLicense_no() {
            return license_no;
        }

        public String getLicense_time() {
            return license_time;
        }

        public String getFood_license_no() {
            return food_license_no;
        }

        public String getFood_license_time() {
            return food_license_time;
        }

        public String getFood_license_vtime() {
            return food_license_vtime;
        }

        public String getName() {
            return name;
        }

        public String getPlace() {
            return place;
        }

        public String getScope() {
            return scope;
        }

        public String getManager() {
            return manager;
        }

        public String getMobile() {
            return mobile;
        }

        public String getIdcard() {
            return idcard;
        }

        public Number getStatus() {
            return status;
        }

        public String getReason() {
            return reason;
        }

        public String getChain() {
            return chain;
        }

        public String getChain_url() {
            return chain_url;
        }

        public String getChain_dead_time() {
            return chain_dead_time;
        }

        public List<MedicineLicenseBean> getMedicine_license() {
            return medicine_license;
        }
    }

    /** One uploaded picture of the medicine licence. */
    public static class MedicineLicenseBean {
        private String id;
        private String url;

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }
}

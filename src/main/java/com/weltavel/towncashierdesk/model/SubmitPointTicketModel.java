/*
 * Carries one ticket record as nine String values, each public and also reachable through matching
 * get and set methods.
 */
package com.weltavel.towncashierdesk.model;

public class SubmitPointTicketModel {

    /**
     * Fields are public, so code can assign them directly and skip the setters; the setters add no
     * checks either, so both paths store the same value.
     */
    public String coupon_id;
    public String dish_id;
    /**
     * start_time and end_time are plain Strings; nothing here parses them or checks that the start
     * comes before the end.
     */
    public String end_time;
    /**
     * order_count is text too, so arithmetic needs Integer.parseInt, which throws
     * NumberFormatException on a null or blank value.
     */
    public String order_count;
    public String id;
    public String status;
    public String start_time;
    public String type;
    public String activity_name;

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getDish_id() {
        return dish_id;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getOrder_count() {
        return order_count;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getType() {
        return type;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setDish_id(String dish_id) {
        this.dish_id = dish_id;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setOrder_count(String order_count) {
        this.order_count = order_count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }
}

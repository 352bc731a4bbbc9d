/*
 * Holds one line of a dish listing (name, count and price), all as Strings in public fields that
 * can be read or written directly as well as through the accessors.
 */
package com.weltavel.towncashierdesk.model;

public class VerificationTypeInfoModel {
    public String dishes_name;
    public String dishes_num;
    public String dishes_price;

    public void setDishes_name(String dishes_name) {
        this.dishes_name = dishes_name;
    }

    public void setDishes_num(String dishes_num) {
        this.dishes_num = dishes_num;
    }

    public void setDishes_price(String dishes_price) {
        this.dishes_price = dishes_price;
    }

    public String getDishes_name() {
        return dishes_name;
    }

    public String getDishes_num() {
        return dishes_num;
    }

    public String getDishes_price() {
        return dishes_price;
    }
}

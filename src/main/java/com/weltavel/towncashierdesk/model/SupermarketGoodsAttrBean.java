/*
 * Holds one goods attribute as a name, a list of string values and two check strings. value starts
 * as an empty ArrayList and check_type as "0", while name and check_num stay null until set.
 */
package com.weltavel.towncashierdesk.model;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：商品属性实体
 */
public class SupermarketGoodsAttrBean {
    //属性名称
    private String name;
    //属性值
    private List<String> value = new ArrayList<>();
    //check num
    private String check_num;
    //check type
    private String check_type = "0";

    public String getCheck_num() {
        return check_num;
    }

    public void setCheck_num(String check_num) {
        this.check_num = check_num;
    }

    public String getCheck_type() {
        return check_type;
    }

    public void setCheck_type(String check_type) {
        this.check_type = check_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the live list, so callers can add values to the default list directly. After
     * setValue(null), this returns null.
     */
    public List<String> getValue() {
        return value;
    }

    public void setValue(List<String> value) {
        this.value = value;
    }
}

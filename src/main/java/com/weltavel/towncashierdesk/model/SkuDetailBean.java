/*
 * Pairs one spec name with one attribute value; the constructor sets both, and the setters let
 * either be replaced later.
 */
package com.weltavel.towncashierdesk.model;

public class SkuDetailBean {

    private String specName;//属性名
    private String attrValue;//属性值

    /**
     * Both arguments are stored unchecked, so either may be null.
     */
    public SkuDetailBean(String specName, String attrValue) {
        this.specName = specName;
        this.attrValue = attrValue;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }
}

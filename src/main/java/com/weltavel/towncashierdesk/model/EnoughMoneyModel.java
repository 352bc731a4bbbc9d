/*
 * Pairs a spend threshold with the amount given once it is reached, both kept as Strings, so
 * parsing and comparison fall to the caller.
 */
package com.weltavel.towncashierdesk.model;

public class EnoughMoneyModel {
    /**
     * 达到多少元
     */
    public String consumeMoney;
    /**
     * 赠送多少元
     */
    public String giveSomething;

    public String getConsumeMoney() {
        return consumeMoney;
    }

    public void setConsumeMoney(String consumeMoney) {
        this.consumeMoney = consumeMoney;
    }

    public String getGiveSomething() {
        return giveSomething;
    }

    public void setGiveSomething(String giveSomething) {
        this.giveSomething = giveSomething;
    }

    public EnoughMoneyModel(String consumeMoney, String giveSomething) {
        this.consumeMoney = consumeMoney;
        this.giveSomething = giveSomething;
    }

    /**
     * The no-argument form leaves both fields null.
     */
    public EnoughMoneyModel() {
    }
}

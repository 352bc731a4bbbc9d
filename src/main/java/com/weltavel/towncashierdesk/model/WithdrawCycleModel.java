/*
 * Pairs a cycle name with a clickStatus flag. The only constructor takes both, so there is no
 * no-argument constructor, and either value can be changed later through its setter.
 */
package com.weltavel.towncashierdesk.model;

public class WithdrawCycleModel {
    private String cycleName;
    private boolean clickStatus;

    public WithdrawCycleModel(String cycleName, boolean clickStatus) {
        this.cycleName = cycleName;
        this.clickStatus = clickStatus;
    }

    public String getCycleName() {
        return cycleName;
    }

    public boolean isClickStatus() {
        return clickStatus;
    }

    public void setClickStatus(boolean clickStatus) {
        this.clickStatus = clickStatus;
    }

    public void setCycleName(String cycleName) {
        this.cycleName = cycleName;
    }
}

/*
 * Pairs a label string with a boolean labelClick, both set by the constructor; setLabelClick lets
 * code toggle the flag on an existing instance.
 */
package com.weltavel.towncashierdesk.model;

public class VerificationLabelModel {
    private String label;
    private boolean labelClick;

    public VerificationLabelModel(String label, boolean labelClick) {
        this.label = label;
        this.labelClick = labelClick;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isLabelClick() {
        return labelClick;
    }

    public void setLabelClick(boolean labelClick) {
        this.labelClick = labelClick;
    }
}

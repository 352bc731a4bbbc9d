/*
 * Groups a type_name with a child list of VerificationTypeInfoModel lines, exposed both as public
 * fields and through accessors that store or return the same list reference.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

public class VerificationTypeModel {
    public String type_name;
    public List<VerificationTypeInfoModel> child;

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setChild(List<VerificationTypeInfoModel> child) {
        this.child = child;
    }

    public String getType_name() {
        return type_name;
    }

    public List<VerificationTypeInfoModel> getChild() {
        return child;
    }
}

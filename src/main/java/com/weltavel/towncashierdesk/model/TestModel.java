/*
 * Wraps one ArrayList of TestAModel, giving two levels of nested lists; the list passed in is
 * stored as given.
 */
package com.weltavel.towncashierdesk.model;

import java.util.ArrayList;

public class TestModel {

    private ArrayList<TestAModel> a;

    public TestModel(ArrayList<TestAModel> a) {
        this.a = a;
    }

    public ArrayList<TestAModel> getA() {
        return a;
    }

    public void setA(ArrayList<TestAModel> a) {
        this.a = a;
    }
}

/*
 * Wraps one ArrayList of TestBModel, stored by reference through the constructor or setList; the
 * class has no no-argument constructor.
 */
package com.weltavel.towncashierdesk.model;

import java.util.ArrayList;

public class TestAModel {

    private ArrayList<TestBModel> list;

    public TestAModel(ArrayList<TestBModel> list) {
        this.list = list;
    }

    public ArrayList<TestBModel> getList() {
        return list;
    }

    public void setList(ArrayList<TestBModel> list) {
        this.list = list;
    }
}

/*
 * Pairs a name with a list of meal package responses; the fields are public and also have
 * accessors, so both routes read and write the same state.
 */
package com.weltavel.towncashierdesk.model;

import java.util.ArrayList;

/**
 * @describe: 套餐查询实体类
 */

public class MealListModel {

    public String mealName;
    public ArrayList<MealInfoListModel> mealInfoListModelList;

    public ArrayList<MealInfoListModel> getMealInfoListModelList() {
        return mealInfoListModelList;
    }

    public String getMealName() {
        return mealName;
    }

    public void setMealInfoListModelList(ArrayList<MealInfoListModel> mealInfoListModelList) {
        this.mealInfoListModelList = mealInfoListModelList;
    }

    public void setMealName(String mealName) {
        this.mealName = mealName;
    }
}

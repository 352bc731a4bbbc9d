/*
 * Captures the generic type ArrayList of DishesAttrModel.DataBean so that Gson can turn a JSON
 * array into a list of attribute groups.
 */
package com.weltavel.towncashierdesk.activity;

import com.weltavel.towncashierdesk.model.DishesAttrModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class AttrListType extends TypeToken<ArrayList<DishesAttrModel.DataBean>> {
}

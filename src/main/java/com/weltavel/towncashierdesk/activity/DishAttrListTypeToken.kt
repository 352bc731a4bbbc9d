/*
 * Gson type token for deserializing a JSON array into DishesAttrModel.DataBean entries.
 */
package com.weltavel.towncashierdesk.activity

import com.weltavel.towncashierdesk.model.DishesAttrModel
import com.google.gson.reflect.TypeToken

class DishAttrListTypeToken : TypeToken<ArrayList<DishesAttrModel.DataBean?>?>()

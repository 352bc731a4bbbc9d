/*
 * Captures ArrayList of SellTimeModel as a Gson type for deserialization.
 */
package com.weltavel.towncashierdesk.activity

import com.weltavel.towncashierdesk.model.SellTimeModel
import com.google.gson.reflect.TypeToken

class SellTimeListTypeToken : TypeToken<ArrayList<SellTimeModel>>() {
}

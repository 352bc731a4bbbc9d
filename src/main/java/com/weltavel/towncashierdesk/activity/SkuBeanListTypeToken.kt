/*
 * Captures List of SkuBean as a Gson type for deserialization.
 */
package com.weltavel.towncashierdesk.activity

import com.weltavel.towncashierdesk.model.SkuBean
import com.google.gson.reflect.TypeToken

class SkuBeanListTypeToken : TypeToken<List<SkuBean>>() {
}

/*
 * Gson type token for deserializing a JSON array into WorkDayModel entries.
 */
package com.weltavel.towncashierdesk.activity

import com.weltavel.towncashierdesk.model.WorkDayModel
import com.google.gson.reflect.TypeToken

class EditDishWorkDayListTypeToken : TypeToken<ArrayList<WorkDayModel?>?>()

/*
 * Captures ArrayList of WorkDayModel as a Gson type for deserialization.
 */
package com.weltavel.towncashierdesk.activity

import com.weltavel.towncashierdesk.model.WorkDayModel
import com.google.gson.reflect.TypeToken

class WorkDayListTypeToken : TypeToken<ArrayList<WorkDayModel>>() {
}

package mapper

import com.google.gson.Gson
import com.weltavel.towncashierdesk.model.VerificationInfoModel

/** The form parameters of a group-buy item: each field that is set, under its JSON name. */
class VerificationInfoMapper {
    companion object {
        fun toMap(model: VerificationInfoModel): Map<String, String> {
            val map = LinkedHashMap<String, String>()
            for ((key, value) in Gson().toJsonTree(model).asJsonObject.entrySet()) {
                if (!value.isJsonNull) {
                    map[key] = if (value.isJsonPrimitive) value.asString else value.toString()
                }
            }
            return map
        }
    }
}
